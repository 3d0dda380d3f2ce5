package com.tellerel.core.repository

import com.tellerel.core.api.AppPrefs
import com.tellerel.core.helper.createDao
import com.tellerel.core.http.sendCode
import com.tellerel.core.http.sendData
import com.tellerel.core.listener.AlertConfigBase

class UserRepository {
    fun getGifts(listener: AlertConfigBase) = createDao().gifts().sendData(listener::onError, listener::onSuccess)

    fun addFavorite(id: String, type: Int, listener: AlertConfigBase) =
        createDao().addFavorite(id, type, AppPrefs.uid).sendCode(listener::onError) { listener.onFinish() }

    fun removeFavorite(shoucangId: String, type: Int, listener: AlertConfigBase) =
        createDao().removeFavorite(shoucangId, type, AppPrefs.uid).sendCode(listener::onError) { listener.onFinish() }

    companion object {
        val instance = UserRepository()
    }
}
