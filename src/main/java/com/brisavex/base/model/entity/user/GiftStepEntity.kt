/*
 * Data record pairing an entry id with a pool id and a step number.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class GiftStepEntity(
    // 条目id
    val id: Long,

    // 等级ID
    val poolId: Long,

    // 阶级
    val step: Int
) : IEntity
