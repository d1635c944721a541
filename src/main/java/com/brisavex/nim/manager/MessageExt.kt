/*
 * Helpers that write one key into a message's local or remote extension map, or a recent contact's
 * map. They create a LinkedHashMap when none exists and assign the map back through the setter.
 */
package com.brisavex.nim.manager

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

fun IMMessage.putExtension(key: String, value: Any = 1, local: Boolean = false) {
    val extension: MutableMap<String, Any> = (if (local) localExtension else remoteExtension) ?: LinkedHashMap()
    extension[key] = value
    if (local) localExtension = extension else remoteExtension = extension
}

fun RecentContact.putRecentExtension(key: String, value: Any) {
    val map: MutableMap<String, Any> = extension ?: LinkedHashMap()
    map[key] = value
    extension = map
}

fun IMMessage.hasRemoteExtension(key: String): Boolean {
    return remoteExtension?.containsKey(key) == true
}
