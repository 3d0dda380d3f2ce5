package com.tellerel.core.uis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

class AnimDownloadProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private val paint = Paint().apply { color = 0x40000000 }
    private var progress = 0f
    private var state = 0

    var currentText: String = ""
        set(value) {
            field = value
            text = value
        }

    fun setProgressText(text: String, progress: Float) {
        this.progress = progress
        currentText = text
        invalidate()
    }

    fun setState(state: Int) {
        this.state = state
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val done = when (state) {
            finishedState -> 100f
            downloadingState -> progress
            else -> 0f
        }
        canvas.drawRect(0f, 0f, width * done / 100, height.toFloat(), paint)
        super.onDraw(canvas)
    }

    companion object {
        val downloadingState = 1
        val finishedState = 2
    }
}
