/*
 * Keeps app-wide values that do not depend on the logged-in user in one key-value store. Several
 * properties hold an in-memory copy that is reloaded from storage while it is blank or
 * non-positive, and their setters write through to both. Helper functions limit an action to once
 * per day or once ever, and keep a per-day counter.
 */
package com.brisavex.base.model

import com.brisavex.base.library.KeyValueStore
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.NumberUtil
import java.util.Date

object PublicPrefs : KeyValueStore("LoveParty_SP_Public") {
    @JvmStatic val instance get() = this

    var channel: String = ""
        get() {
            if (field.isBlank()) {
                field = getString("public_channel")
            }
            return field
        }
        set(value) {
            field = value
            putString("public_channel", value)
        }

    var lastCheckedCacheSize: Float
        get() = getFloat("public_lastCheckedCacheSize", 0f)
        set(value) = putFloat("public_lastCheckedCacheSize", value)

    var currentUid: Long = -1
        get() {
            // Both 0 and -1 count as unset, so after clearSession in UserPrefs stores 0, every
            // read goes back to storage and gets that stored 0.
            if (field <= 0) {
                field = getLong("public_currentUid", -1)
            }
            return field
        }
        set(value) {
            field = value
            putLong("public_currentUid", value)
        }

    fun consumeDayOnce(key: String, reset: Boolean = true): Boolean {
        val sp_key = "DAY_ONCE_$key"
        // Runs when the stored timestamp is earlier than the start of today. For example, a key
        // consumed late yesterday returns true today, and with reset the current time is stored so
        // later calls today return false.
        val exec = getLong(sp_key) < DateUtil.dayBeginMillis(Date())
        if (exec && reset) putLong(sp_key, System.currentTimeMillis())
        return exec
    }

    fun consumeAllOnce(key: String, reset: Boolean = true): Boolean {
        val sp_key = "ALL_ONCE_$key"
        // Defaults to true, so the first call for a key returns true and, with reset, stores false
        // so every later call returns false.
        val exec = getBoolean(sp_key, true)
        if (exec && reset) putBoolean(sp_key, false)
        return exec
    }

    // region --- 音乐热点MAP

    @set:JvmName("musicHotMapValue")
    var musicHotMap: String
        get() = getString("public_musicHotMap")
        set(value) = putString("public_musicHotMap", value)
    fun setMusicHotMap(value: String) { musicHotMap = value }

    // endregion

    // region --- 功能配置
    var moduleVersions: String
        get() = getString("public_moduleVersions")
        set(value) = putString("public_moduleVersions", value)
    // endregion

    // region --- 版本管理
    var appLastVersion: String
        get() = getString("public_appLastVersion")
        set(value) = putString("public_appLastVersion", value)

    @get:JvmName("androidId")
    var androidId: String = ""
        get() {
            if (field.isBlank()) {
                field = getString("public_androidId")
            }
            return field
        }
        private set
    @get:JvmName("imei")
    var imei: String = ""
        get() {
            if (field.isBlank()) {
                field = getString("public_imei")
            }
            return field
        }
        private set
    @get:JvmName("oaid")
    var oaid: String = ""
        get() {
            if (field.isBlank()) {
                field = getString("public_oaid")
            }
            return field
        }
        private set

    // endregion

    // region --- 隐私政策
    fun setAgreedUserPrivacy(result: Boolean) = putBoolean("sp_agreedUserPrivacy", result)
    // endregion

    // region --- path
    fun setPath(key: String, path: String) = putString("public_path_$key", path)

    fun getPath(key: String): String = getString("public_path_$key")
    // endregion

    // region --- 当日次数计算存储
    fun setTodayTimes(key: String, time: Int) {
        val timestamp = System.currentTimeMillis()
        // Saved as the current millis, an underscore and the count. getTodayTimes returns the
        // count only while that millis is at or after the start of today, and 0 otherwise.
        return putString("TODAY_TIMES_$key", "${timestamp}_$time")
    }

    fun markDayOnce(key: String, isDo: Boolean) {
        val sp_key = "DAY_ONCE_$key"
        // Storing 0 makes the next consumeDayOnce return true, while storing the current time
        // makes it return false for the rest of today.
        putLong(sp_key, if (isDo) 0 else System.currentTimeMillis())
    }

    fun getTodayTimes(key: String): Int {
        val datas = getString("TODAY_TIMES_$key").split("_")
        val today = NumberUtil.parseLong(datas.getOrNull(0)) >= DateUtil.dayBeginMillis(Date())
        val time = NumberUtil.parseInt(datas.getOrNull(1), 0)
        return if (today) time else 0
    }
    // endregion

    fun getAndroidId() = androidId
    fun getImei() = imei
    fun getOaId() = oaid
}
