/*
 * Adapts Glide to the EasyPhotos ImageEngine interface, so the picker's photo, GIF and bitmap
 * loads all go through Glide. One shared instance is exposed through the companion object.
 */
package com.tellerel.core.helper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine

class GlideImageEngine private constructor() : ImageEngine {
    /**
     * Blocks until Glide has decoded the bitmap at width by height, so it must run off the main
     * thread, where Glide rejects get().
     */
    override fun getCacheBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap? {
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get()
    }

    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asGif().load(gifUri).into(imageView)
    }

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }

    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        // asBitmap turns the GIF into a still image of its first frame.
        Glide.with(context).asBitmap().load(gifUri).into(imageView)
    }

    companion object{
        /**
         * The private constructor plus a synchronized lazy gives a single instance, created on
         * first access.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlideImageEngine() }
    }


}
