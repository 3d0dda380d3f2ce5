// Stand-in for OkGo 3.x (com.lzy.okgo), written from this app's callers.
package com.lzy.okgo

import com.lzy.okgo.request.GetRequest
import okhttp3.OkHttpClient

object OkGo {
    internal val client = OkHttpClient()

    @JvmStatic
    fun get(url: String) = GetRequest(url)
}
