/*
 * Application subclass that puts itself and its application context in lateinit companion fields,
 * then initializes LitePal. FeatureFlags and createDao read these fields, and reading them before
 * this runs throws.
 */
package com.tellerel.core

import android.app.Application
import android.content.Context
import org.litepal.LitePal

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        LitePal.initialize(this)
    }

    companion object {
        lateinit var instance: MyApplication
        lateinit var appContext: Context
    }
}
