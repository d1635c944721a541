/*
 * Status and type record with a flag derived from status.
 */
package com.brisavex.fund.model

import com.brisavex.base.model.entity.IEntity

data class FaceToEntity(
    val status: Int = 0,
    val type: Int = 0,
) : IEntity {

    /**
     * True only when status is 1.
     */
    val needVerify: Boolean
        get() = status == 1
}
