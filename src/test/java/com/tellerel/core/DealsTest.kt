package com.tellerel.core

import com.gushenge.atools.util.ApiUrlHelper
import com.tellerel.core.viewmodel.DealListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class DealsTest : StubTest() {
    @Test
    fun dealListPages() {
        val vm = DealListViewModel()
        vm.refresh()
        waitFor { vm.deals.value != null }
        assertEquals(listOf("101", "102"), vm.deals.value!!.map { it.id })
        vm.loadMore()
        waitFor { vm.deals.value!!.size > 2 }
        assertEquals(listOf("101", "102", "103", "104"), vm.deals.value!!.map { it.id })
        vm.loadMore()
        assertEquals("没有更多了", vm.errorMessage.value)
        vm.refresh()
        waitFor { vm.deals.value!!.size == 2 }
    }

    @Test
    fun serverErrorGoesToErrorMessage() {
        ApiUrlHelper.setApiUrl(app, server.url + "none/")
        val vm = DealListViewModel()
        vm.refresh()
        waitFor { vm.errorMessage.value != null }
        assertEquals("网络错误", vm.errorMessage.value)
    }
}
