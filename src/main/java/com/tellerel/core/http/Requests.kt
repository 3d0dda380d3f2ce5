package com.tellerel.core.http

import android.os.Handler
import android.os.Looper
import com.tellerel.core.beans.Code
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun <T> Call<T>.send(onError: (String) -> Unit, onAnswer: (T) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            onMain { if (body != null) onAnswer(body) else onError("网络错误") }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onMain { onError(t.message ?: "网络错误") }
        }
    })
}

internal fun <T> Call<Code<T>>.sendCode(onError: (String) -> Unit, onDone: (Code<T>) -> Unit) =
    send(onError) { if (it.code == "1") onDone(it) else onError(it.message) }

internal fun <T> Call<Code<T>>.sendData(onError: (String) -> Unit, onData: (T) -> Unit) =
    sendCode(onError) { onData(it.data!!) }

private fun onMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
