// Stand-in for OkGo 3.x (com.lzy.okgo.request.GetRequest), written from this app's callers.
package com.lzy.okgo.request

import com.lzy.okgo.OkGo
import okhttp3.Call
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Not generic, unlike OkGo's GetRequest<T>.
 */
class GetRequest(internal val url: String) {
    private val headers = Headers.Builder()
    private val query = HttpUrl.get(url).newBuilder()

    fun headers(key: String, value: String) = apply { headers.add(key, value) }

    fun params(key: String, value: String) = apply { query.addQueryParameter(key, value) }

    internal fun call(): Call =
        OkGo.client.newCall(Request.Builder().url(query.build()).headers(headers.build()).build())
}
