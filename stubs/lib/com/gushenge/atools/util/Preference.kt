// Stand-in for atools' Preference delegate (com.gushenge.atools.util), written from this app's callers.
package com.gushenge.atools.util

import android.content.Context
import android.content.SharedPreferences
import com.tellerel.core.MyApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal fun prefs(context: Context): SharedPreferences = context.getSharedPreferences("atools", Context.MODE_PRIVATE)

class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val prefs = prefs(MyApplication.instance)
        return when (default) {
            is String -> prefs.getString(key, default)
            is Int -> prefs.getInt(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs(MyApplication.instance).edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        editor.apply()
    }
}
