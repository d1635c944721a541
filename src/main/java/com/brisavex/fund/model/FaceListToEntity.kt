/*
 * Wraps a nullable list of FaceToEntity records, with null as the default.
 */
package com.brisavex.fund.model

import com.brisavex.base.model.entity.IEntity

data class FaceListToEntity(
    val list: List<FaceToEntity>? = null,
) : IEntity
