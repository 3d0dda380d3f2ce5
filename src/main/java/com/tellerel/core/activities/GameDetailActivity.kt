/*
 * Game detail screen that shows AppPrefs.gid instead of an intent extra. doGameDetail stores that
 * value just before it launches this screen.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.TextView
import com.tellerel.core.api.AppPrefs

class GameDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "游戏详情"
        setContentView(TextView(this).apply { text = AppPrefs.gid })
    }
}
