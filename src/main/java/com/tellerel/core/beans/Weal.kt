/*
 * Plain pair of icon and name strings.
 */
package com.tellerel.core.beans

class Weal {
    var icon = ""
    var name = ""
}
