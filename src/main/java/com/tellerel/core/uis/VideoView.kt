package com.tellerel.core.uis

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
