/*
 * Holds the app's stored settings as properties of one shared object, each delegated to a
 * Preference built from a key string and a default value. Reading or assigning a property goes
 * through that delegate, and the default's type fixes the property's type, e.g. config is an Int
 * starting at 65415.
 */
package com.tellerel.core.api

import com.gushenge.atools.util.Preference
import com.tellerel.core.MyApplication

object AppPrefs {

    var uid: String by Preference("5", "")

    var gid: String by Preference("9", "")

    var sub: String by Preference("6", "")

    var index: String by Preference("7", "")

    var ifUse: Int by Preference("0", 0)

    var config: Int by Preference("8", 65415)

    var statusBarColor by Preference(ConfigKeys.statusBarColorKey(), 1)

    var selectNetwork: Boolean by Preference(ConfigKeys.selectNetworkKey(), false)

    var selectDeleteFile: Boolean by Preference(ConfigKeys.selectDeleteFileKey(), false)

    var selectDownloadNumber: Int by Preference("2", 1)

    /**
     * The default path is computed once, when AppPrefs is first initialized, from
     * MyApplication.instance. If getExternalFilesDir returns null, calling toString on the
     * nullable path gives the text "null".
     */
    val downloadDir by Preference(
        "1",
        MyApplication.instance.getExternalFilesDir(FileType.APK.getDirName())?.path.toString()
    )

    var username: String by Preference("3", "")

    var password: String by Preference("4", "")

    var openInstall: Boolean by Preference(ConfigKeys.openInstallKey(), false)

    var surePact: Boolean by Preference("14", false)

    var packageName: String by Preference("15", "")

    var gameUrl: String by Preference("16", "")

    var oneKeyLogin: Boolean by Preference("17", false)

    var SortPosition: Int by Preference("18", 0)

    var videoHidden: Boolean by Preference("19", true)

    var showDanmuku: Boolean by Preference("20", true)

    var token: String by Preference("21", "")

    var channelId: String by Preference("22", "0")
}
