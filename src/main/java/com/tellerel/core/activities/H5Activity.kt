/*
 * Screen that shows the gid and type string extras. A missing extra prints as the word null inside
 * the template.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.TextView

class H5Activity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "H5游戏"
        setContentView(TextView(this).apply { text = "${intent.getStringExtra("gid")} ${intent.getStringExtra("type")}" })
    }
}
