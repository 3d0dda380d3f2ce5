/*
 * Stateless helpers for sizing and placing views: dp-to-pixel conversion, the system status bar
 * height, setting width, height and margins on a view's layout params, and drawing a drawable
 * resource into a bitmap. Each takes its Context or View per call and keeps nothing between calls.
 */
package com.tellerel.core.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.graphics.drawable.DrawableCompat

object ViewUtils {

    /**
     * Uses fixed multipliers by densityDpi range, e.g. 10 dp at 320 dpi gives 20; unlisted ranges,
     * such as 160 or 380, scale by the screen's density.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val densityDpi  = context.resources.displayMetrics.densityDpi
        return when {
            densityDpi in 400..500 -> dp * 3
            densityDpi in 300..350 -> dp * 2
            densityDpi in 600..660 -> dp * 4
            else -> (dp * context.resources.displayMetrics.density).toInt()
        }
    }

    // 获取状态栏高度
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the platform dimen by name; getIdentifier returns 0 when it is absent, and then
        // this method returns 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun setHeight(view: View, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        // Assigning the params back, rather than only changing them, makes the view request a new
        // layout. The view must already have layout params.
        view.layoutParams = layoutParams
    }
    fun setWidth(view: View, width: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        view.layoutParams = layoutParams
    }

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Views whose params carry no margins are left unchanged.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(left, top, right, bottom)
            view.layoutParams = params
        }
    }

    fun createBitmapFromDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = DrawableCompat.wrap(AppCompatDrawableManager.get().getDrawable(context, drawableId)).mutate()
        // The bitmap takes the drawable's intrinsic size. A drawable without one reports -1, and
        // createBitmap then throws.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
