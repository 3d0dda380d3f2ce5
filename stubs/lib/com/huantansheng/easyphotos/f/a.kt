// Stand-in for EasyPhotos' image-engine interface (com.huantansheng.easyphotos, shrunk name f.a), written from this app's callers.
package com.huantansheng.easyphotos.f

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

interface a {
    fun a(context: Context, uri: Uri, width: Int, height: Int): Bitmap?

    fun b(context: Context, gifUri: Uri, imageView: ImageView)

    fun c(context: Context, uri: Uri, imageView: ImageView)

    fun d(context: Context, gifUri: Uri, imageView: ImageView)
}
