/*
 * Check-in screen that only sets its fixed title.
 */
package com.tellerel.core.activities

import android.os.Bundle

class SignActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "签到"
    }
}
