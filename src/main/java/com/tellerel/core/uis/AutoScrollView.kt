package com.tellerel.core.uis

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class AutoScrollView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {

    private val step = object : Runnable {
        override fun run() {
            if (lastVisiblePosition >= count - 1) setSelection(0)
            else smoothScrollBy(getChildAt(0)?.height ?: 0, 500)
            postDelayed(this, 3000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(step, 3000)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }
}
