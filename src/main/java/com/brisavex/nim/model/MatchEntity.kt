/*
 * Tracks a stranger match offer: the matched user, expiry and join times stored in seconds, and a
 * local and a server timestamp captured together. The time getters convert seconds to
 * milliseconds. restTime and isLocalUnexpired shift the expiry by the local-minus-server clock
 * offset, and timeInfo turns the remaining time into display text. Both timestamps must be set
 * before those checks give meaningful results.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

/**
 * 与陌生人匹配的询问实体
 */

data class MatchEntity(
    /**
     * 匹配到的用户信息
     */
    var friend: UserInfoEntity?
) : IEntity {

    /**
     * 过期时间（秒）
     */
    private var expireTime: Long = 0L

    /**
     * 加入时间（秒）
     */
    private var joinTime: Long = 0L

    /**
     * 从服务器取到时间的本地时间戳
     */
    var lastLocalTime: Long = 0L

    /**
     * 从服务器取到返回时间的服务器时间戳
     */
    var lastServerTime: Long = 0L

    /**
     * 获取设置过期时间的毫秒
     */
    fun getExpireTime(): Long {
        return expireTime * 1000
    }

    /**
     * 获取设置加入时间的毫秒
     */
    fun getJoinTime(): Long {
        return joinTime * 1000
    }

    /**
     * 获取匹配到的用户的UID
     */
    fun getMatchUid(): Long {
        return friend?.uid ?: -1
    }

    /**
     * 获取剩余倒计时（毫秒）
     */
    val restTime: Long
        get() {
            val currentTimeMillis = System.currentTimeMillis()
            // 剩余时间 = 本地取到时间 + 过期时间（毫秒） - 服务器时间戳 - 当前时间
            val l: Long = lastLocalTime + getExpireTime() - lastServerTime - currentTimeMillis
            return if (l <= 0) 0 else l
        }

    val timeInfo: String
        get() {
            val restTime = restTime / 1000
            return if (restTime > 60) {
                // Minutes are truncated, so 119 seconds shows as one minute, while exactly 60
                // seconds falls into the seconds branch.
                String.format("剩余时间:%s分", restTime / 60)
            } else if (restTime > 0) {
                String.format("剩余时间:%s秒", restTime)
            } else {
                String.format("偶遇已断开信号")
            }
        }

    /**
     * 验证本地时间是否在过期时间内
     *
     * @return false：超过过期时间或时间戳出错；true：过期时间未到
     */
    fun isLocalUnexpired(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // 本地时间戳必须小于倒计时到期时间
        val lastLocalTime = lastLocalTime
        return if (
            currentTimeMillis < lastLocalTime + getExpireTime() - lastServerTime
            && lastLocalTime <= currentTimeMillis
        ) {
            true
        } else false
    }

    /**
     * 验证服务器返回时间是否在过期时间内
     *
     * @param msgTimeMs 消息的服务器创建时间
     * @return true：未过期；false：已过期或时间戳错误
     */
    fun isServerUnexpired(msgTimeMs: Long): Boolean {
        // 服务器时间戳在过期时间范围内即未过期
        val lastServerTime = lastServerTime
        // Unlike the local check, the message time is compared with the raw expiry, without any
        // clock offset.
        return if (msgTimeMs < getExpireTime() && lastServerTime <= msgTimeMs) {
            true
        } else false
    }

    /**
     * 校验当前匹配实体是否为异常数据（好友、加入时间）
     *
     * @return true：解析合法；false：解析异常（好友为空或加入时间非正数）
     */
    fun isValid(): Boolean {
        return if (friend == null || getJoinTime() <= 0) {
            false
        } else true
    }
}
