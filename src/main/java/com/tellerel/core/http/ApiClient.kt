package com.tellerel.core.http

import com.tellerel.core.api.AppPrefs
import com.tellerel.core.helper.createDao
import com.tellerel.core.helper.showToast

object ApiClient {
    fun likeDiscuss(id: String, onDone: () -> Unit) =
        createDao().likeDiscuss(id, AppPrefs.uid).sendCode(::showToast) { onDone() }

    fun addVideoDiscuss(id: String, content: String, point: Float, onDone: () -> Unit) =
        createDao().addVideoDiscuss(id, content, point, AppPrefs.uid).sendCode(::showToast) { onDone() }

    fun addDiscuss(content: String, onDone: () -> Unit) =
        createDao().addDiscuss(content, AppPrefs.uid).sendCode(::showToast) { onDone() }
}
