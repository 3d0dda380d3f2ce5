package com.tellerel.core.repository

import com.tellerel.core.api.AppPrefs
import com.tellerel.core.helper.createDao
import com.tellerel.core.http.sendCode
import com.tellerel.core.http.sendData
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.listener.RequestConfig

class DealRepository {
    fun getDealList(page: Int, listener: AlertConfigBase) =
        createDao().deals(page).sendCode(listener::onError) { listener.onListSuccess(it.data!!, it.page, it.max) }

    fun getDealDetail(id: String, config: RequestConfig.() -> Unit) {
        val listener = RequestConfig().apply(config)
        createDao().deal(id, AppPrefs.uid).sendData({ listener.onError(it) }, { listener.onSuccess(it) })
    }

    companion object {
        val instance = DealRepository()
    }
}
