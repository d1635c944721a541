/*
 * Static accessors, read from UserSessionManager, for the current uid and IM account.
 */
package com.brisavex.base.model

/**
 * 当前登录用户的 uid 与云信账号（Java 调用）。
 */
object LoginInfo {
    @JvmStatic
    fun getUid(): Long = UserSessionManager.getUid()

    @JvmStatic
    fun getNeteaseAccid(): String = UserSessionManager.nimAccId
}
