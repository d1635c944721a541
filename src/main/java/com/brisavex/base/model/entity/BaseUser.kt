/*
 * Stores a friend as a Room row keyed by uid. Nested lists and objects are held as JSON strings,
 * and the extend card is embedded under columns prefixed with card_. convertEntity rebuilds a
 * UserInfoEntity in two steps: Gson first copies every field whose name matches, then each
 * non-null *Json string is parsed into its typed field.
 */
package com.brisavex.base.model.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.util.JsonUtil
import com.google.gson.reflect.TypeToken

/**
 * 本地数据库里的好友（UserInfoEntity.convertBase 生成），嵌套数据以 JSON 字符串保存。
 */
@Entity(tableName = "base_user")
class BaseUser : IEntity {
    @PrimaryKey
    var uid: Long = 0
    var name: String? = null
    var photo: String? = null
    var sex = -1
    var birthday: String? = null
    var neteaseAccid: String? = null
    var textSignature: String? = null
    var note: String? = null//备注
    var status = -1
    var online = 0
    var vipStatus = 0
    var authenticationStatus = 0
    var relationStatus = 0//1：有好友关系
    var relationLevel = 0
    var relationName: String? = null
    @Embedded(prefix = "card_")
    var extendCard: ExtendCard? = null
    var memberBagsJson: String? = null
    var frameBagJson: String? = null
    var identifiesJson: String? = null
    var identityArrangesJson: String? = null
    var relationIdentifiesJson: String? = null

    /**
     * Copies the shared fields back by JSON, then parses the nested JSON strings.
     */
    fun convertEntity(): UserInfoEntity {
        val gson = JsonUtil.gson()
        // A round trip through Gson copies fields by name; if fromJson returns null, a blank
        // UserInfoEntity is used instead.
        val user = gson.fromJson(gson.toJson(this), UserInfoEntity::class.java) ?: UserInfoEntity()
        memberBagsJson?.let { user.memberBags = gson.fromJson(it, object : TypeToken<MutableList<ProductEntity>>() {}.type) }
        frameBagJson?.let { user.frameBag = gson.fromJson(it, ProductEntity::class.java) }
        // One Type serves both identifies and identityArranges, since both are lists of Identifie.
        val medals = object : TypeToken<MutableList<UserInfoEntity.Identifie>>() {}.type
        identifiesJson?.let { user.identifies = gson.fromJson(it, medals) }
        identityArrangesJson?.let { user.identityArranges = gson.fromJson(it, medals) }
        relationIdentifiesJson?.let { user.relationIdentifys = gson.fromJson(it, object : TypeToken<MutableList<String>>() {}.type) }
        return user
    }
}
