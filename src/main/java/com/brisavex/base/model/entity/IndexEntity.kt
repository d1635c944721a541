/*
 * Carries a single nullable key and value parameter pair.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
data class IndexEntity(
    val paramKey: String?,
    val paramValue: String?,
) : IEntity
