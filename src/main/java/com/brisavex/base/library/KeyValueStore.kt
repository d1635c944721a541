/*
 * Subclasses supply a preferences file name. prefs looks up SharedPreferences by the current name
 * on every access, so after changeName all reads and writes go to the new file, while the old file
 * keeps its data. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.brisavex.base.library

import android.content.Context
import android.content.SharedPreferences
import com.brisavex.base.app.AppProxy

/**
 * SharedPreferences 存储，文件名可用 changeName 切换（如按用户分库）。
 */
abstract class KeyValueStore(private var name: String) {
    private val prefs: SharedPreferences
        get() = AppProxy.application.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** 供 `Prefs.store.putX(...)` 写法使用 */
    val store: KeyValueStore get() = this

    fun changeName(newName: String) {
        name = newName
    }

    /**
     * The elvis fallback keeps the result non-null even when the platform call returns null.
     */
    fun getString(key: String, defValue: String = ""): String = prefs.getString(key, defValue) ?: defValue
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun getInt(key: String, defValue: Int = 0) = prefs.getInt(key, defValue)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun getLong(key: String, defValue: Long = 0L) = prefs.getLong(key, defValue)
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun getFloat(key: String, defValue: Float = 0f) = prefs.getFloat(key, defValue)
    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()
    fun getBoolean(key: String, defValue: Boolean = false) = prefs.getBoolean(key, defValue)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** 开关项，未设置时视为开启 */
    fun getFlag(key: String) = getBoolean(key, true)
    /**
     * getFlag and isFlagSet read the same key with opposite defaults. An unset key gives true and
     * false respectively, while a stored false gives false for both.
     */
    fun setFlag(key: String, enabled: Boolean) = putBoolean(key, enabled)

    /** 标记项，未设置时为 false */
    fun isFlagSet(key: String) = getBoolean(key)
}
