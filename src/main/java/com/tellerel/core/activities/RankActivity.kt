/*
 * Ranking screen that only sets a fixed title.
 */
package com.tellerel.core.activities

import android.os.Bundle

class RankActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "排行榜"
    }
}
