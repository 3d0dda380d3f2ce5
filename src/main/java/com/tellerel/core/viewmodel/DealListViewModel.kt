/*
 * Keeps a paged deal list for a screen. refresh starts again at page 1, and loadMore requests the
 * current page until it passes the total the server reported. Each response is appended to deals
 * as a new list. Errors and the end of paging go to errorMessage.
 */
package com.tellerel.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellerel.core.beans.Deal
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.repository.DealRepository

class DealListViewModel : ViewModel() {
    val deals = MutableLiveData<ArrayList<Deal>>()
    private var currentPage = 1
    val pageLive = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()
    private var totalPages = 1
    fun loadMore(){
        if (currentPage > totalPages )
            showError("没有更多了")
        else  loadDeals()
    }
    fun refresh(){
        deals.value?.clear()
        currentPage = 1
        loadDeals()
    }
    private fun loadDeals() {
        DealRepository.instance.getDealList(currentPage, object : AlertConfigBase {
            override fun onError(error: String) {
                updatePageLive()
                showError(error)
            }
            override fun onListSuccess(beans: Any, page: Int, max: Int) {
                val tierDeals = beans as ArrayList<Deal>
                // The next request uses the page number this response reported, not a local
                // increment.
                currentPage = page
                totalPages = max
                appendDeals(tierDeals)
                updatePageLive()
            }
        })
    }
    fun appendDeals(arrayList: ArrayList<Deal>) {
        val list = ArrayList<Deal>()
        // Copies into a fresh list so observers receive a new instance.
        list.addAll(deals.value ?: ArrayList())
        list.addAll(arrayList)
        deals.value = list
    }
    fun updatePageLive() {
        // Keeps the current value, or 1 when it is unset, and the assignment still notifies
        // observers.
        pageLive.value = pageLive.value ?: 1
    }
    fun showError(word: String) {
        errorMessage.value = word
    }
}
