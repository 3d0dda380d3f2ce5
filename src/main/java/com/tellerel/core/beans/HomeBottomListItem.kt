/*
 * Paged game list block holding the page p, max_p and a nullable list.
 */
package com.tellerel.core.beans

class HomeBottomListItem {
    var p = 0
    var max_p = 0
    var list: ArrayList<Game>? = null
}
