/*
 * Sends log messages to java.util.logging, using Level.INFO for Android INFO and WARNING for every
 * other level.
 */
package app.net.logging

import android.util.Log
import java.util.logging.Level
import java.util.logging.Logger

open class AppLogger {
    companion object {
        private var prefixIndex = 0

        private val prefixes = arrayOf(". ", " .")

        /**
         * 添加前缀
         */
        private fun addPrefix(text: String, withPrefix: Boolean): String {
            return if (withPrefix) {
                // Each prefixed call flips the index 0→1→0, so successive prefixes alternate
                // between " ." and ". ".
                prefixIndex = prefixIndex xor 1 // Swap the index between 0 and 1.
                prefixes[prefixIndex] + text
            } else {
                text
            }
        }


        /**
         * 写日志
         */
        fun logMessage(level: Int, tag: String, message: String, withPrefix: Boolean) {
            val tagLevel = addPrefix(tag, withPrefix)
            // With a prefix, consecutive calls use loggers named " .tag" and ". tag" in turn.
            val logger: Logger = Logger.getLogger(if (withPrefix) tagLevel else tag)
            if (level == Log.INFO) {
                logger.log(Level.INFO, message)
            } else {
                logger.log(Level.WARNING, message)
            }
        }
    }
}
