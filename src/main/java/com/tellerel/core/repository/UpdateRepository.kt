package com.tellerel.core.repository

import com.gushenge.atools.util.AppInfo
import com.tellerel.core.MyApplication
import com.tellerel.core.helper.createDao
import com.tellerel.core.http.GlobalApi
import com.tellerel.core.listener.AlertConfigBase

object UpdateRepository {
    fun checkUpdate(apiUrl: String, listener: AlertConfigBase) =
        GlobalApi.fetchUpdateInfo(createDao(apiUrl), AppInfo.getVersionCode(MyApplication.instance), listener)
}
