package com.tellerel.core.utils

import android.util.Log

object ToastLogger {
    fun d(message: () -> String) {
        Log.d("ToastLogger", message())
    }
}
