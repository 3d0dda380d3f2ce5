package com.tellerel.core.helper

import android.util.Log

internal object ClipboardEmptyAction : () -> String {
    override fun invoke() = "剪贴板中没有渠道号"
}

internal object ClipboardNonTextAction : () -> String {
    override fun invoke() = "剪贴板内容不是文本"
}

fun String.logErr() {
    Log.e("logErr", this)
}
