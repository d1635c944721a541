/*
 * Mutable entity holding a chosen answer string, its gift and scene ids, and optional gift ids.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
class ChooserAnswer(
    // 相同的送礼ids
    var giftIds: ArrayList<Long>? = null,
    // 选项ID
    var answer: String = "",
    // 礼物ID
    var gift: Long = 0,
    // 场景ID
    var sceneId: Long = 0,
) : IEntity {}
