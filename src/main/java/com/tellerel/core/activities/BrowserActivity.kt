/*
 * Screen that takes its title from the title extra and shows the url extra as plain text. A
 * missing extra comes back null.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.TextView
import com.tellerel.core.api.ApiSettings

class BrowserActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(ApiSettings.titleKey)
        setContentView(TextView(this).apply { text = intent.getStringExtra(ApiSettings.urlKey) })
    }
}
