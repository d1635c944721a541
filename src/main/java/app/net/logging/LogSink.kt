/*
 * Contract for receiving each log entry as a level, tag and message.
 */
package app.net.logging

/**
 * 日志类
 */
interface LogSink {
    fun log(level: Int, tag: String, message: String)
}
