/*
 * Launches MainActivity against the stub server and checks the first screen. It expects three top
 * tabs, and a non-empty banner, chosen list and game list once the data arrives. It also expects
 * the update dialog to appear on start.
 */
package com.tellerel.core

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class StartTest : StubTest() {
    @Test
    fun launcherShowsHomePageAndUpdateDialog() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        // The counts are read only after the game list adapter has been set.
        waitFor { pager.findViewById<RecyclerView>(R.id.recyclerView)?.adapter != null }
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("网游", "BT", "H5"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertTrue(pager.findViewById<BannerViewPager<*, *>>(R.id.banner).viewPager.adapter!!.count > 0)
        assertTrue(pager.findViewById<RecyclerView>(R.id.chosen).adapter!!.itemCount > 0)
        assertTrue(pager.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0)
        // The update dialog is found by its tvUpdate view.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.tvUpdate) != null }
    }
}
