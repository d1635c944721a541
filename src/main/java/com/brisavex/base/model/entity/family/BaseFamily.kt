/*
 * Flattened family record: nested data stays as JSON strings, while baseMemberList holds members
 * already converted. intEssence and intHolderFamily are integer flags that default to 0.
 */
package com.brisavex.base.model.entity.family

import com.brisavex.base.model.entity.IEntity

/**
 * 家族的基础信息（FamilyEntity.convertBase 生成），嵌套数据以 JSON 字符串保存。
 */
class BaseFamily : IEntity {
    var familyId = 0L
    var roomId: String? = null
    var intEssence = 0//是否为精华家族
    var intHolderFamily = 0//是否为守护家族
    var memberJson: String? = null
    var attributesJson: String? = null
    var familyTypeJson: String? = null
    var ownerJson: String? = null
    var baseMemberList: List<BaseTeamMember>? = null
}
