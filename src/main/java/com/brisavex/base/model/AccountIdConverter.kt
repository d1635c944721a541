/*
 * toUid and all its aliases trim the text and parse it as a decimal number. So " 123 " gives 123,
 * while null, non-numeric text or a value beyond the Long range gives 0. For format, 12345 gives
 * "1.2万", 10000 gives "1万" once ".0万" is dropped, and 99999 rounds to "10万".
 */
package com.brisavex.base.model

/**
 * 用户 uid 与云信账号互转：云信账号为十进制的 uid，无法解析的账号（系统会话等）对应 0。
 * 也放着几处公用的请求码和金额格式。
 */
object AccountIdConverter {
    const val CROP_REQUEST_CODE = 69
    const val PERMISSION_REQUEST_CODE = 1001

    @JvmStatic
    fun toAccount(uid: Long): String = uid.toString()

    @JvmStatic
    fun getAccount(uid: Long): String = toAccount(uid)

    @JvmStatic
    fun toUid(account: String?): Long = account?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun getUid(account: String?): Long = toUid(account)

    @JvmStatic
    fun parseUid(account: String?): Long = toUid(account)

    @JvmStatic
    fun parseAccountId(account: String?): Long = toUid(account)

    @JvmStatic
    fun toAccountId(account: String?): Long = toUid(account)

    @JvmStatic
    fun toUserId(account: String?): Long = toUid(account)

    /**
     * 金额显示：一万起以“万”为单位，保留一位小数，如 12345 → 1.2万。
     */
    @JvmStatic
    fun format(amount: Int): String =
        if (amount < 10000) amount.toString() else String.format("%.1f万", amount / 10000.0).replace(".0万", "万")
}

fun String?.toAccountId(): Long = AccountIdConverter.toUid(this)

fun String?.toUserId(): Long = AccountIdConverter.toUid(this)
