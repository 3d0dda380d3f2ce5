// Stand-in for the UMeng share SDK's UMWeb (com.umeng.socialize.media), written from this app's callers.
package com.umeng.socialize.media

class UMWeb(val url: String) {
    var title: String = ""
    var description: String = ""
    var image: UMImage? = null
        private set

    fun setThumb(thumb: UMImage) {
        image = thumb
    }
}
