package com.tellerel.core.helper

import com.tellerel.core.api.AppPrefs

object ErrorToaster {
    /**
     * Nothing is displayed here; the message only goes to AppPrefs.sub.
     */
    fun showToast(message: String) {
        AppPrefs.sub = message
    }
}
