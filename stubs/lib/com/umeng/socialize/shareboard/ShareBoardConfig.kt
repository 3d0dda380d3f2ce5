// Stand-in for the UMeng share SDK's ShareBoardConfig (com.umeng.socialize), written from this app's callers.
package com.umeng.socialize.shareboard

class ShareBoardConfig {
    var title: String? = null
        private set
    /**
     * ShareAction shows only the title; these other settings change no board here.
     */
    var itemShape = 0
        private set
    var cancelColor = 0
        private set
    var backgroundColor = 0
        private set
    var indicatorVisible = true
        private set

    fun setTitleText(text: String) {
        title = text
    }

    fun setMenuItemBackgroundShape(shape: Int) {
        itemShape = shape
    }

    fun setCancelButtonBackground(color: Int) {
        cancelColor = color
    }

    fun setShareboardBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setIndicatorVisibility(visible: Boolean) {
        indicatorVisible = visible
    }

    companion object {
        const val BG_SHAPE_CIRCULAR = 1
    }
}
