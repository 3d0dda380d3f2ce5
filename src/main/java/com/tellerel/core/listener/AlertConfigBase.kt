package com.tellerel.core.listener

interface AlertConfigBase {
    fun onSuccess(bean: Any) {}
    fun onListSuccess(beans: Any, page: Int, max: Int) {}
    fun onError(error: String) {}
    fun onFinish() {}
    fun onPositiveClick() {}
    fun onNegativeClick() {}
}
