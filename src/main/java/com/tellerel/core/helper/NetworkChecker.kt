package com.tellerel.core.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Toast
import com.tellerel.core.api.AppPrefs

class NetworkChecker {
    fun checkNetwork(context: Context) {
        val cm: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info is null, and it gets the same message as an unavailable one.
        val info: NetworkInfo? = cm.activeNetworkInfo
        if (info == null || !info.isAvailable) {
            Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show()
            return
        }
        // The mobile-data warning appears only when selectNetwork is set; other connection
        // types stay silent.
        if (AppPrefs.selectNetwork) {
            when (info.type) {
                ConnectivityManager.TYPE_MOBILE -> Toast.makeText(context, "您正处于移动网络,请注意流量消耗", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
