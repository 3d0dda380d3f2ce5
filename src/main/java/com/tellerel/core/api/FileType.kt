/*
 * File kinds, each paired with a directory name; APK uses apk.
 */
package com.tellerel.core.api

enum class FileType(private val dirName: String) {
    APK("apk");

    fun getDirName() = dirName
}
