/*
 * Describes a two-option scene whose options are packed as JSON in item. The first read of either
 * option parses that string into a map, caches it and looks the option up by its key, returning an
 * empty string when it is absent.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.JsonUtil

data class MatchAnswerSceneItem(
    val id: Long,
    val type: Int,
    val uid: Long,
    val item: String?,
    val desc: String?,
    val descVoice: String?,
    val answer: String?
) : IEntity {

    /**
     * 二选一的选项对象
     */
    private var items: Map<*, *>? = null

    /**
     * 将item字符串解析为json对象
     *
     * @return json对象
     */
    private fun getItems(): Map<*, *>? {
        // A null or empty cached map is parsed again, so a string that yields no keys is reparsed
        // on every call.
        if (items == null || items!!.isEmpty()) {
            items = JsonUtil.toMap(item)
        }
        return items
    }

    /**
     * 获取选项一
     *
     * @return 选项一
     */
    fun getItemA(): String {
        val items = getItems()
        return items?.get("itemA")?.toString() ?: ""
    }

    /**
     * 获取选项二
     *
     * @return 选项二
     */
    fun getItemB(): String {
        val items = getItems()
        return items?.get("itemB")?.toString() ?: ""
    }
}
