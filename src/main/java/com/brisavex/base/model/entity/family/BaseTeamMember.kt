/*
 * Flattened family member: uid and familyId as numbers, identifies and member data as JSON
 * strings.
 */
package com.brisavex.base.model.entity.family

import com.brisavex.base.model.entity.IEntity

/**
 * 家族成员的基础信息（FamilyEntity.Member.convertBase 生成）
 */
class BaseTeamMember : IEntity {
    var uid = 0L
    var familyId = 0L
    var roomId: String? = null
    var identifiesJson: String? = null
    var memberJson: String? = null
}
