// Stand-in for OkServer 2.x (com.lzy.okserver.download.DownloadTask), written from this app's callers.
package com.lzy.okserver.download

import android.os.Handler
import android.os.Looper
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.GetRequest
import com.lzy.okserver.OkDownload
import com.tellerel.core.api.AppPrefs
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.io.Serializable

class DownloadTask(tag: String, private val request: GetRequest) {
    @JvmField
    val progress = Progress()
    private val folder = AppPrefs.downloadDir
    private val listeners = LinkedHashMap<Any, DownloadListener>()
    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var call: Call? = null

    init {
        progress.tag = tag
        progress.url = request.url
        fileName(request.url.substringBefore('?').substringAfterLast('/'))
    }

    fun register(listener: DownloadListener) = apply { listeners[listener.tag] = listener }

    fun fileName(name: String) = apply {
        progress.fileName = name
        progress.filePath = File(folder, name).path
    }

    fun extra1(extra: Serializable) = apply { progress.extra1 = extra }

    fun save() = apply { OkDownload.getInstance().keep(this) }

    /**
     * Each start writes the file again from byte 0, so pausing and then starting downloads it
     * anew; OkServer resumes from the saved length with a Range request.
     */
    fun start() {
        call?.cancel()
        val c = request.call()
        call = c
        progress.status = Progress.WAITING
        listeners.values.forEach {
            it.onStart(progress)
            it.onProgress(progress)
        }
        // Downloads run straight on OkHttp's own dispatcher, without OkServer's task pool that
        // caps how many run at once.
        c.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = report(call, Progress.ERROR) { it.onError(progress) }

            override fun onResponse(call: Call, response: Response) {
                try {
                    download(call, response)
                } catch (e: IOException) {
                    report(call, Progress.ERROR) { it.onError(progress) }
                }
            }
        })
    }

    fun pause() {
        call?.cancel()
        call = null
        progress.status = Progress.PAUSE
        listeners.values.forEach { it.onProgress(progress) }
    }

    fun restart() {
        call?.cancel()
        File(progress.filePath).delete()
        progress.fraction = 0f
        start()
    }

    internal fun remove() {
        call?.cancel()
        call = null
        listeners.values.forEach { it.onRemove(progress) }
    }

    private fun download(c: Call, response: Response) = response.use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
        val body = it.body()!!
        val total = body.contentLength()
        val file = File(progress.filePath)
        file.parentFile?.mkdirs()
        var done = 0L
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var n = input.read(buffer)
                while (n >= 0) {
                    output.write(buffer, 0, n)
                    done += n
                    report(c, Progress.LOADING, if (total > 0) done.toFloat() / total else 0f)
                    n = input.read(buffer)
                }
            }
        }
        report(c, Progress.FINISH, 1f) { l -> l.onFinish(file, progress) }
    }

    private fun report(c: Call, status: Int, fraction: Float = progress.fraction, event: (DownloadListener) -> Unit = {}) {
        main.post {
            if (call === c) {
                progress.status = status
                progress.fraction = fraction
                listeners.values.forEach {
                    it.onProgress(progress)
                    event(it)
                }
            }
        }
    }
}
