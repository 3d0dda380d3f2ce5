// Stand-in for OkServer 2.x (com.lzy.okserver.OkDownload), written from this app's callers.
package com.lzy.okserver

import com.lzy.okgo.request.GetRequest
import com.lzy.okserver.download.DownloadTask

class OkDownload private constructor() {
    /**
     * Tasks live only in this map; OkServer also keeps them in its database.
     */
    private val tasks = HashMap<String, DownloadTask>()

    fun getTask(tag: String): DownloadTask? = tasks[tag]

    fun removeTask(tag: String) {
        tasks.remove(tag)?.remove()
    }

    internal fun keep(task: DownloadTask) {
        tasks[task.progress.tag] = task
    }

    companion object {
        private val instance = OkDownload()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun request(tag: String, request: GetRequest) = DownloadTask(tag, request).save()
    }
}
