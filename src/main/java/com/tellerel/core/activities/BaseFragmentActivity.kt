/*
 * Screen that shows the type and star intent extras as one line of text. A missing extra reads as
 * 0, so with no extras it shows "0 0".
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.TextView
import com.tellerel.core.api.ApiSettings
import com.tellerel.core.constants.ExtraKeys

class BaseFragmentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra(ApiSettings.typeKey, 0)
        val star = intent.getIntExtra(ExtraKeys.Star, 0)
        setContentView(TextView(this).apply { text = "$type $star" })
    }
}
