package com.tellerel.core.listener

class RequestConfig : AlertConfigBase {
    private var success: (Any) -> Unit = {}
    private var failure: (String) -> Unit = {}

    fun onSuccess(block: (Any) -> Unit) {
        success = block
    }

    fun onError(block: (String) -> Unit) {
        failure = block
    }

    override fun onSuccess(bean: Any) = success(bean)

    override fun onError(error: String) = failure(error)
}
