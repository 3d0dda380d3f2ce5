package com.tellerel.core.http

import com.tellerel.core.api.AppPrefs
import com.tellerel.core.helper.createDao
import com.tellerel.core.helper.showToast

object HttpHelper {
    enum class LikeOperation { QUGUAN }

    fun operateVideoLike(operation: LikeOperation, id: String, onDone: () -> Unit) =
        createDao().videoLike(operation.name, id, AppPrefs.uid).sendCode(::showToast) { onDone() }
}
