package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * gif图信息
 */
@Keep
data class GifInfo(
        // 缩略图网址
        val thumbnail: String?,
        // gif地址
        val filePath: String?,
) : IEntity
