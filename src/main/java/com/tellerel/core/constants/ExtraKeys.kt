/*
 * Intent extra key star, which BaseFragmentActivity reads as an int.
 */
package com.tellerel.core.constants

object ExtraKeys {
    const val Star = "star"
}
