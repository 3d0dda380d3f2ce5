/*
 * Fetches the gift list through UserRepository, stores it in gifts, then calls the caller's
 * onFinish. An error goes straight to the caller's onError and leaves gifts unchanged.
 */
package com.tellerel.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellerel.core.beans.GiftList
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.repository.UserRepository

class GiftViewModel : ViewModel() {
    val gifts = MutableLiveData<ArrayList<GiftList>>()
    private fun loadGifts(listener: AlertConfigBase) {
        UserRepository.instance.getGifts(object : AlertConfigBase {
            override fun onError(error: String) {
                listener.onError(error)
            }
            override fun onSuccess(bean: Any) {
                // The cast is unchecked; the success value must be an ArrayList of GiftList.
                val gifts = bean as ArrayList<GiftList>
                setGifts(gifts)
                listener.onFinish()
            }
        })
    }

    fun fetchGifts(listener: AlertConfigBase) {
        loadGifts(listener)
    }

    fun setGifts(arrayList: ArrayList<GiftList>){
        gifts.value = arrayList
    }
}
