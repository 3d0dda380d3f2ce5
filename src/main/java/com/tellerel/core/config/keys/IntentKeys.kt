/*
 * Intent key for the goods id, read by ProductDetailActivity.
 */
package com.tellerel.core.config.keys

object IntentKeys {
    fun goodsIdKey() = "goods_id"
}
