/*
 * Adds ImageView extensions that start Glide loads from a url. The Activity variant ties the load
 * to that Activity, while the others use the application instance, so their loads are not tied to
 * any screen.
 */
package com.tellerel.core.helper

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tellerel.core.MyApplication

fun ImageView.loadImage(context:Activity,url:String){
    // Glide throws when asked to start a load for a destroyed Activity.
    if (!context.isDestroyed) Glide.with(context).load(url).into(this)// 只有当 Activity 未被销毁时才执行加载任务
}
fun ImageView.loadImage(url:String?){
    Glide.with(MyApplication.instance).load(url).into(this)
}
fun ImageView.loadImage(url:String?,radius:Int){
    // radius is in pixels and rounds all four corners of the loaded bitmap.
    val options = RequestOptions.bitmapTransform(RoundedCorners(radius))
    Glide.with(MyApplication.instance).load(url).apply(options).into(this)
}
