package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * Attachment
 */
@Keep
data class AttachmentRecord(
    val recordId: Long,//录音id
    val size: Int,
    val url: String//url地址
) : IEntity
