/*
 * Task center screen that only sets a fixed title, nothing else.
 */
package com.tellerel.core.activities

import android.os.Bundle

class TaskCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "任务中心"
    }
}
