// Stand-in for atools' AppInfo (com.gushenge.atools.util), written from this app's callers.
package com.gushenge.atools.util

import android.content.Context

object AppInfo {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
}
