/*
 * Flags set once, when the object is built, by comparing this process name with two fixed names.
 */
package com.tellerel.core.api

import com.tellerel.core.MyApplication

class FeatureFlags {
    private val processName = MyApplication.instance.applicationInfo.processName

    val variantOne = processName == "com.example.h5"

    val variantTwo = processName == "com.example.sy"
}
