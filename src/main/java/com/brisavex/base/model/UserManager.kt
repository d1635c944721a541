package com.brisavex.base.model

/**
 * 当前用户，Java 通过 UserManager.INSTANCE 调用。
 */
object UserManager {
    fun getUid2(): Long = UserSessionManager.getUid()
}
