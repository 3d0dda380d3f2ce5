/*
 * Deal list entry that holds only an id string.
 */
package com.tellerel.core.beans

class Deal {
    var id = ""
}
