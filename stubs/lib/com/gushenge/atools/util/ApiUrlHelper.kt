// Stand-in for atools' ApiUrlHelper (com.gushenge.atools.util): the API base URL setting, written from this app's callers.
package com.gushenge.atools.util

import android.content.Context

object ApiUrlHelper {
    private const val KEY = "api_url"

    @JvmStatic
    fun getApiUrl(context: Context): String =
        prefs(context).getString(KEY, null) ?: System.getProperty("api.url") ?: "http://www.server.example/"

    @JvmStatic
    fun setApiUrl(context: Context, url: String) {
        prefs(context).edit().putString(KEY, url).apply()
    }
}
