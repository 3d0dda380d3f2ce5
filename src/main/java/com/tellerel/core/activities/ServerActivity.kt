/*
 * Server list screen that only sets a fixed title, with no content.
 */
package com.tellerel.core.activities

import android.os.Bundle

class ServerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "开服表"
    }
}
