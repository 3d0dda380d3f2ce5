/*
 * Points mall screen that sets a fixed title and nothing more.
 */
package com.tellerel.core.activities

import android.os.Bundle

class PointsMallActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "积分商城"
    }
}
