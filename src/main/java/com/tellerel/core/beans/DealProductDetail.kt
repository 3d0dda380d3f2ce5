/*
 * Deal detail fields: an int shoucang value and the shoucang_id that removeFavorite sends.
 */
package com.tellerel.core.beans

class DealProductDetail {
    var shoucang = 0
    var shoucang_id = ""
}
