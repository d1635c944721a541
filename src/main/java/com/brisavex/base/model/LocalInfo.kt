package com.brisavex.base.model

/**
 * 当前用户的本地信息，存于当前用户的 [UserPrefs]。
 */
object LocalInfo {
    fun putString(key: String, value: String) = UserPrefs.putString(key, value)

    fun getString(key: String): String = UserPrefs.getString(key)

    fun putLong(key: String, value: Long) = UserPrefs.putLong(key, value)

    fun getLong(key: String, defValue: Long): Long = UserPrefs.getLong(key, defValue)

    /** true clears today's mark, false marks today as done. */
    fun markDayOnce(key: String, isDo: Boolean) = UserPrefs.markDayOnce(key, isDo)

    /** True until markDayOnce(key, false) runs today; reading does not mark. */
    fun checkDayOnce(key: String): Boolean = UserPrefs.consumeDayOnce(key, false)
}
