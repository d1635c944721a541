/*
 * Describes a family reception seat; isReceptionRoom needs a positive receptionId and a non-blank
 * roomId.
 */
package com.brisavex.base.model.entity.family

import com.brisavex.base.model.entity.IEntity

/**
 * 家族接待席位：roomId 为接待会话的云信群 id
 */
class ReceptionEntity : IEntity {
    var receptionId = 0L
    var familyId = 0L
    var roomId: String? = null

    val isReceptionRoom: Boolean
        get() = receptionId > 0 && !roomId.isNullOrBlank()
}
