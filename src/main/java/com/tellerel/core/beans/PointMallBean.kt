/*
 * Goods entry with id, name, thumbnail and market price, all stored as strings.
 */
package com.tellerel.core.beans

class PointMallBean {
    var goods_id = ""
    var goods_name = ""
    var goods_thumb = ""
    var market_price = ""
}
