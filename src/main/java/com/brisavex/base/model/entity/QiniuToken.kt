package com.brisavex.base.model.entity

/**
 * 七牛上传凭证：attachName 为上传的 key，domain 为访问域名
 */
data class QiniuToken(
    val attachName: String = "",
    val token: String = "",
    val domain: String = ""
) : IEntity {
    /**
     * The stored address of an uploaded key; the key alone when there is no domain.
     */
    fun getPath(key: String?): String = when {
        key.isNullOrBlank() -> ""
        domain.isBlank() -> key
        else -> domain.trimEnd('/') + "/" + key
    }
}
