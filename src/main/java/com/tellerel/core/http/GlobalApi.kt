package com.tellerel.core.http

import com.tellerel.core.api.RetrofitDao
import com.tellerel.core.helper.createDao
import com.tellerel.core.listener.AlertConfigBase

object GlobalApi {
    fun fetchUpdateInfo(versionCode: Int, listener: AlertConfigBase) = fetchUpdateInfo(createDao(), versionCode, listener)

    internal fun fetchUpdateInfo(dao: RetrofitDao, versionCode: Int, listener: AlertConfigBase) =
        dao.update(versionCode).sendData(listener::onError, listener::onSuccess)
}
