/*
 * Formats and parses dates with SimpleDateFormat in the China locale, and works out day
 * differences from local midnights. format is the base that most helpers delegate to, and
 * todayParts backs the array-returning helpers. formatRelativeTime uses minutes and hours for the
 * last day and falls back to formatTime's date label for anything older.
 */
package com.brisavex.base.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** 日期工具；时间戳均为毫秒，date 为 null 时取当前时间 */
object DateUtil {
    /**
     * MINUTE, HOUR and DAY are millisecond spans used for differences and for splitting durations.
     */
    private const val MINUTE = 60_000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * A new formatter is made per call, so no SimpleDateFormat instance is shared between threads.
     */
    fun format(date: Date?, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date ?: Date())

    fun formatDate(date: Date?, pattern: String) = format(date, pattern)

    fun date2Str(date: Date?, pattern: String) = format(date, pattern)

    fun getFullDateTime(time: Long, pattern: String) = format(Date(time), pattern)

    /** 如 2024年05月 */
    fun getYearMonth(time: Long) = format(Date(time), "yyyy年MM月")

    /** yyyy-MM-dd */
    fun getCurrentDate() = format(null, "yyyy-MM-dd")

    fun formatDateTime(time: Long) = format(Date(time), "yyyy-MM-dd HH:mm")

    fun currentTimeMillis(date: Date?) = (date ?: Date()).time

    fun getYear(time: Long) = calendar(time).get(Calendar.YEAR)

    private fun calendar(time: Long) = Calendar.getInstance().apply { timeInMillis = time }

    /** 今天的 [年, 月(1-12), 日] */
    fun todayParts(): IntArray {
        val c = Calendar.getInstance()
        // Calendar months start at 0, hence the + 1.
        return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    fun getTimeSeed() = todayParts()

    fun getScreenSize() = todayParts()

    /** 当前 [年, 月(1-12)] */
    fun getCurrentYearMonth() = todayParts().copyOf(2)

    /** 当天 0 点 */
    fun dayBeginMillis(date: Date): Long = calendar(date.time).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** 距 date 还有几天（按自然日，已过期为 0） */
    fun daysUntil(date: Date): Int = ((dayBeginMillis(date) - dayBeginMillis(Date())) / DAY).toInt().coerceAtLeast(0)

    /** 解析失败返回 0 */
    fun parseTime(text: String, pattern: String): Long = try {
        // A null parse result and a thrown exception both give 0.
        SimpleDateFormat(pattern, Locale.CHINA).parse(text)?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    /** 时长拆为 [天, 小时, 分钟] */
    fun splitDuration(millis: Long) = longArrayOf(millis / DAY, millis % DAY / HOUR, millis % HOUR / MINUTE)

    /** 聊天时间：今天 HH:mm / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd HH:mm；dateOnly 只显示日期部分 */
    fun formatTime(time: Long, dateOnly: Boolean): String {
        val date = Date(time)
        // Whole days between the two local midnights; e.g. yesterday at 23:59 gives 1 even if it
        // was a minute ago, and a future time gives a negative count that falls through to the
        // date branches.
        val days = (dayBeginMillis(Date()) - dayBeginMillis(date)) / DAY
        val day = when {
            days == 0L -> "今天"
            days == 1L -> "昨天"
            // The same calendar year shows MM-dd; other years add the year.
            getYear(time) == getYear(System.currentTimeMillis()) -> format(date, "MM-dd")
            else -> format(date, "yyyy-MM-dd")
        }
        return when {
            dateOnly -> day
            // Today shows only the time, without the 今天 prefix.
            days == 0L -> format(date, "HH:mm")
            else -> "$day ${format(date, "HH:mm")}"
        }
    }

    /** 刚刚 / x分钟前 / x小时前，更早按日期 */
    fun formatRelativeTime(time: Long): String {
        // A future time gives a negative diff and so shows 刚刚.
        val diff = System.currentTimeMillis() - time
        return when {
            diff < MINUTE -> "刚刚"
            // e.g. a diff of 125000 ms gives 2分钟前, since integer division drops the remainder.
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            else -> formatTime(time, true)
        }
    }
}

/** 时间戳对应的 [年, 月(1-12)] */
fun formatDate(time: Long): IntArray {
    val c = Calendar.getInstance().apply { timeInMillis = time }
    return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1)
}
