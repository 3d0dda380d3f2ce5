package com.tellerel.core.listener

class AlertDialogConfig : AlertConfigBase {
    private var confirm: () -> Unit = {}

    fun onConfirm(block: () -> Unit) {
        confirm = block
    }

    override fun onNegativeClick() = confirm()
}
