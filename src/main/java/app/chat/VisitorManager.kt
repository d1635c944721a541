/*
 * Reads the visitor unread count straight from ChatPrefs on each call and keeps no state of its
 * own.
 */
package app.chat

/** 访客入口的未读数 */
object VisitorManager {
    fun getUnreadCount() = ChatPrefs.sysNotifyVisitorUnread
}
