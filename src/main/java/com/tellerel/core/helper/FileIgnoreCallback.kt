/*
 * An Action<File> whose onAction ignores the file and returns at once.
 */
package com.tellerel.core.helper

import com.yanzhenjie.permission.Action
import java.io.File

/**
 * [File] 回调的空实现
 */
object FileIgnoreCallback : Action<File> {
    override fun onAction(file: File) {
    }
}
