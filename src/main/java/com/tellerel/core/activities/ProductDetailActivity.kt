/*
 * Product detail screen that shows the string extra stored under IntentKeys.goodsIdKey(), which is
 * goods_id.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.TextView
import com.tellerel.core.config.keys.IntentKeys

class ProductDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "商品详情"
        setContentView(TextView(this).apply { text = intent.getStringExtra(IntentKeys.goodsIdKey()) })
    }
}
