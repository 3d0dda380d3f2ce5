package com.tellerel.core.http

import com.tellerel.core.api.AppPrefs
import com.tellerel.core.helper.createDao
import com.tellerel.core.listener.AlertConfigBase

object GiftApi {
    fun fetchGiftCode(id: String, listener: AlertConfigBase) =
        createDao().giftCode(id, AppPrefs.uid).sendData(listener::onError, listener::onSuccess)
}
