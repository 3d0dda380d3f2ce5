package com.tellerel.core.old.download

import android.util.Log
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import java.io.File

class LogDownloadListener : DownloadListener("LogDownloadListener") {
    override fun onStart(progress: Progress) {
        Log.d(TAG, "onStart: ${progress.url}")
    }

    override fun onProgress(progress: Progress) {
        Log.d(TAG, "onProgress: ${progress.status} ${progress.fraction}")
    }

    override fun onError(progress: Progress) {
        Log.e(TAG, "onError: ${progress.url}")
    }

    override fun onFinish(file: File, progress: Progress) {
        Log.d(TAG, "onFinish: ${file.path}")
    }

    override fun onRemove(progress: Progress) {
        Log.d(TAG, "onRemove: ${progress.url}")
    }

    companion object {
        private const val TAG = "LogDownloadListener"
    }
}
