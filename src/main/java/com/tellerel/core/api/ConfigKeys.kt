/*
 * Fixed numeric string keys, each returned by a function that takes no arguments.
 */
package com.tellerel.core.api

object ConfigKeys {
    fun statusBarColorKey() = "10"

    fun selectNetworkKey() = "11"

    fun selectDeleteFileKey() = "12"

    fun openInstallKey() = "13"
}
