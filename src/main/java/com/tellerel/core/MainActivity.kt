/*
 * Home screen that requests the app config. Once the callback delivers it, the screen builds a
 * HomeTopTabAdapter from AppConfig.data and links the tabs to the ViewPager. An update check
 * starts on every creation, whatever the callback does.
 */
package com.tellerel.core

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tellerel.core.activities.BaseActivity
import com.tellerel.core.adapters.HomeTopTabAdapter
import com.tellerel.core.beans.AppConfig
import com.tellerel.core.data.HomeRepository
import com.tellerel.core.helper.UpdateChecker
import com.tellerel.core.listener.AlertConfigBase

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val viewpager = findViewById<ViewPager>(R.id.viewpager)
        HomeRepository().getConfig(object : AlertConfigBase {
            override fun onSuccess(bean: Any) {
                viewpager.adapter = HomeTopTabAdapter(this@MainActivity, (bean as AppConfig).data)
                // setupWithViewPager builds the tabs from the adapter's pages, so it has to come
                // after the adapter is assigned.
                findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewpager)
            }
        })
        UpdateChecker().checkUpdateSilently(this)
    }
}
