package com.tellerel.core.viewmodel

import androidx.lifecycle.i0
import androidx.lifecycle.y
import com.tellerel.core.beans.Gift
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.repository.UserRepository

class GiftViewModel : i0() {
    val gifts = y<ArrayList<Gift>>()
    private fun loadGifts(listener: AlertConfigBase) {
        // On success the list is stored first, then the caller gets onFinish rather than
        // onSuccess; errors are forwarded unchanged.
        UserRepository.instance.getGifts(object : AlertConfigBase {
            override fun onError(error: String) {
                listener.onError(error)
            }
            override fun onSuccess(bean: Any) {
                val gifts = bean as ArrayList<Gift>
                setGifts(gifts)
                listener.onFinish()
            }
        })
    }

    fun fetchGifts(listener: AlertConfigBase) {
        loadGifts(listener)
    }

    fun setGifts(arrayList: ArrayList<Gift>){
        gifts.q(arrayList)
    }
}
