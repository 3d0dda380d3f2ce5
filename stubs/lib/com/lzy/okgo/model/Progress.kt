// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress), written from this app's callers.
package com.lzy.okgo.model

import java.io.Serializable

/**
 * Not Serializable, and lacks OkGo's size and speed fields.
 */
class Progress {
    @JvmField
    var tag = ""

    @JvmField
    var url = ""

    @JvmField
    var fileName = ""

    @JvmField
    var filePath = ""

    @JvmField
    var fraction = 0f

    @JvmField
    var status = NONE

    @JvmField
    var extra1: Serializable? = null

    companion object {
        const val NONE = 0
        const val WAITING = 1
        const val LOADING = 2
        const val PAUSE = 3
        const val ERROR = 4
        const val FINISH = 5
    }
}
