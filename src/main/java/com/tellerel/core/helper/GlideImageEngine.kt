package com.tellerel.core.helper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.f.a

class GlideImageEngine private constructor() : a {
    /**
     * get() blocks until the bitmap is decoded at width x height; Glide rejects this call on the
     * main thread.
     */
    override fun a(context: Context, uri: Uri, width: Int, height: Int): Bitmap? {
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get()
    }

    override fun b(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asGif().load(gifUri).into(imageView)
    }

    override fun c(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }

    override fun d(context: Context, gifUri: Uri, imageView: ImageView) {
        // Loaded as a bitmap, so an animated GIF shows a single still frame.
        Glide.with(context).asBitmap().load(gifUri).into(imageView)
    }

    companion object{
        /**
         * One shared instance, created on first access.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlideImageEngine() }
    }


}
