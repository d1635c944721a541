/*
 * Immutable attachment fields; @get:JvmName renames the property getters so the explicit getX()
 * methods don't clash with them.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * Attachment
 */
@Keep
data class AttachmentRecord(
    @get:JvmName("recordId") val recordId: Long,//录音id
    @get:JvmName("size") val size: Int,
    @get:JvmName("url") val url: String//url地址
) : IEntity {
    fun getRecordId() = recordId
    fun getSize() = size
    fun getUrl() = url
}
