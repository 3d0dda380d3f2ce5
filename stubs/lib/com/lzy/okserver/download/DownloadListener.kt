// Stand-in for OkServer 2.x (com.lzy.okserver.download.DownloadListener), written from this app's callers.
package com.lzy.okserver.download

import com.lzy.okgo.model.Progress
import java.io.File

abstract class DownloadListener(val tag: Any) {
    abstract fun onStart(progress: Progress)

    abstract fun onProgress(progress: Progress)

    abstract fun onError(progress: Progress)

    abstract fun onFinish(file: File, progress: Progress)

    abstract fun onRemove(progress: Progress)
}
