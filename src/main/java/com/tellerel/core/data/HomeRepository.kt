/*
 * Wraps home-related requests. Each call builds a fresh service with createDao and hands the
 * result to an AlertConfigBase. getConfig and load pass a body on only when its code is "1", and
 * send the message to onError otherwise.
 */
package com.tellerel.core.data

import com.tellerel.core.helper.createDao
import com.tellerel.core.http.send
import com.tellerel.core.listener.AlertConfigBase

class HomeRepository {
    fun getConfig(listener: AlertConfigBase) = createDao().config().send(listener::onError) {
        if (it.code == "1") listener.onSuccess(it) else listener.onError(it.message)
    }

    /**
     * getHome forwards the Home body to onSuccess without checking its code.
     */
    fun getHome(type: Int, listener: AlertConfigBase) = createDao().home(type).send(listener::onError, listener::onSuccess)

    fun load(type: Int, position: Int, page: Int, listener: AlertConfigBase) =
        createDao().homeTab(type, position, page).send(listener::onError) {
            if (it.code == "1") listener.onSuccess(it) else listener.onError(it.message)
        }
}
