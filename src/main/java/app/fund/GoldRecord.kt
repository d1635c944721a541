/*
 * Holds one record of income and expense amounts for a timestamp, and formats that timestamp into
 * year-month and full date-time strings on first read, caching them.
 */
package app.fund

import com.brisavex.base.util.DateUtil

data class GoldRecord(
    val avatar: String = "",
    val title: String = "",
    var timestamp: Long = 0L,
    var income: Int = 0,
    var expend: Int = 0
) {
    // 按需格式化并缓存
    var yearMonth: String = ""
        get() {
            // Only a blank value is recomputed, so changing timestamp after the first read keeps
            // the old string until the field is set blank again.
            if (field.isBlank()) {
                field = DateUtil.getYearMonth(timestamp)
            }
            return field
        }

    var fullDateTime: String = ""
        get() {
            if (field.isBlank()) {
                field = DateUtil.getFullDateTime(timestamp, "MM月dd日 HH:mm:ss")
            }
            return field
        }
        /**
         * The setter is private, so unlike yearMonth, callers cannot reset this cache.
         */
        private set
}
