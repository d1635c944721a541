package com.brisavex.base.model.entity

import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.brisavex.base.util.JsonUtil
import com.google.gson.reflect.TypeToken

/**
 * 拓展卡片：用户选中的标签
 */
class ExtendCard : IEntity {
    var id: Long = 0
    var status = 0//1：启用
    @field:TypeConverters(TagsConverter::class)
    var myTags: List<ExtendTag>? = null

    // Callers read isReal both as a property and as a function.
    val isReal: Boolean
        @JvmName("real") get() = id > 0

    fun isReal() = isReal

    val isEnable: Boolean
        get() = status == 1

    /**
     * myTags grouped by tag type (1 想要, 2 我爱 ...); a missing type gives null on get.
     */
    val allTypeTags: Map<Int, List<ExtendTag>>
        get() = myTags.orEmpty().groupBy { it.type }

    // Room keeps myTags as one JSON column.
    class TagsConverter {
        @TypeConverter
        fun toJson(tags: List<ExtendTag>?): String? = tags?.let { JsonUtil.gson().toJson(it) }

        @TypeConverter
        fun fromJson(json: String?): List<ExtendTag>? =
            json?.let { JsonUtil.gson().fromJson(it, object : TypeToken<List<ExtendTag>>() {}.type) }
    }
}
