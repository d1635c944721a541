/*
 * Holds one dress item as decoded numeric codes and derives ownership, category, gender fit,
 * expiry and type checks from them. Ownership merges the isOwned backing field with buyStatus == 1
 * and ownStatus == 1, so it can be true even when the field was never set. Equality and hashing
 * use only dressId, so sets and list lookups treat copies with different state as the same item.
 * copyEntity produces a detached instance through a JSON round trip, and then carries the merged
 * ownership over to it.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.JsonUtil
import java.util.Date

/**
 * 虚拟物品实体
 */
@Keep
data class VirtualDressEntity(
    val dressId: Long = 0,
    /**
     * 头像
     */
    val dressPhoto: String = "",
    /**
     * 特效图
     */
    val dressEffectPhoto: String = "",
    val matchPhoto: String? = null,
    /**
     * 悬浮权重
     */
    val floatSort: Int = 0,
    val payType: Int = 0,
    /**
     * 价格，分
     */
    var dressPrice: Int = 0,
    /**
     * 优惠价格，分
     */
    val discountPrice: Int = 0,
    /**
     * 性别 1:男 -1:通用
     */
    var dressSex: Int = 0,
    /**
     * 性别标识
     */
    val sex: Int = 0,
    /**
     * 类型 1:套装 2:五官 3:前发 5:内衣, 7: 下装 6:外套 8:袜子 10:装饰 11:背景 12:身体
     */
    val dressType: Int = -1,
    /**
     * 套装标识 3:vip 套装
     */
    val packageType: Int = 0,
    /**
     * 装扮的介绍
     */
    var dressDesc: String? = null,
    /**
     * 套装子类型, 1: 红装
     */
    val packageSub: Int = 0,
    /**
     * 身体类型 1、瘦子，2、直弯粗腿，3、圈圈粗腿，4、圈圈瘦腿
     */
    val bodyType: Int = 0,
    /**
     * 套装前标识
     */
    val tagType: Int = 0,
    val tagDesc: String? = null,
    /**
     * 0：非自由选，1：自由选
     */
    val vipFreeStatus: Int = 0,
    /**
     * 用户装扮ID
     */
    val userDressId: Long = 0,
    val uid: Long = 0,
    /**
     * 使用的状态，1使用
     */
    var status: Int? = null,
    val parentId: Long? = null,
    var dressList: List<VirtualDressEntity>? = null,
    var childrenDressList: List<VirtualDressEntity>? = null,
    /**
     * 子类别 1:鞋;2:连衣裙;3:短袜;4:裙子;5:上衣;6:裤子;7:外套
     */
    val subType: Int? = null,
    val activityPhoto: String? = null,
    /**
     * 兑换标识，0:不可兑换;1:兑换按钮可正常交互， 2:兑换按钮不可正常交互
     */
    val exchangeStatus: Int? = null,
    val newStatus: Int = 0,
    /**
     * 套装闪购商品标记 1标记
     */
    val showStatus: Int = 0,
    /**
     * 是否永久免费
     */
    val freeStatus: Int = 0,
    /**
     * 当前分组的购买状态 -1,0：未购买,1:已购买（包括VIP,限时,免费,兑换）
     */
    val buyStatus: Int? = 0,
    /**
     * 限时分组的年代类型 0其他/1八零,2九零,3千禧
     */
    val eraType: Int? = null,
) : IEntity {
    /**
     * 是否拥有该服饰
     */
    var isOwned = false
        get() = field || buyStatus?.let { it == 1 } == true || ownStatus == 1

    /**
     * 选中状态
     */
    var isSelected = false

    /**
     * 随身装扮的等级
     */
    var dressLevel: Int = 0

    /**
     * 到期时间
     */
    var expiresTime: Long? = null

    /**
     * 展示类型
     */
    var showType = 0

    /**
     * 在 item 上单独出的状态
     */
    var ownStatus = 0

    /**
     * 套装尺寸
     */
    var packageSize: Int? = 0

    /**
     * Serializes this item and parses the text back into a new instance; if the JSON is blank or
     * parsing yields null, the copy falls back to an entity holding only dressId with every other
     * field at its default.
     */
    fun copyEntity(): VirtualDressEntity {
        val json = JsonUtil.toJson(this)
        val obj = (if (json.isNullOrBlank()) null else JsonUtil.getGson().fromJson(
            json,
            VirtualDressEntity::class.java
        )) ?: VirtualDressEntity(
            dressId = dressId
        )
        // Reads the merged getter, not the raw field, so a source owned only through buyStatus or
        // ownStatus gives a copy whose own field is true.
        obj.isOwned = isOwned
        return obj
    }

    /**
     * Two entities with the same dressId are equal even if price, status or selection differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is VirtualDressEntity && dressId == other.dressId
    }

    /**
     * 分类ID：
     * 1、优先取子类型
     * 2、假如子类型没有值或为0，则取该装扮的类型
     * 3、再假如该装扮的类型也没有值或是小于1，则属于“未分类”装扮，统一标为id = -1
     */
    fun getCategoryId(): Int {
        // Example: subType 0 and dressType 6 give 6; subType null and dressType -1 give -1.
        return when {
            subType != null && subType > 0 -> subType
            dressType > 0 -> dressType
            else -> -1
        }
    }

    /**
     * 是否可用（当前用户性别 和 物品性别是否相同）
     */
    val enable: Boolean
        get() = UserSessionManager.userInfo.sex == dressSex || dressSex == -1 //-1 为不区分性别的装扮

    /**
     * Truncates the Long id to Int; equal ids always hash alike, as equals requires, though
     * distinct ids may collide.
     */
    override fun hashCode(): Int {
        return dressId.toInt()
    }

    companion object {
        const val dressLevelDelicate = 2
        const val dressLevelGorgeous = 3

        /**
         * 装扮类型
         */
        const val typeSuit = 1
        const val typeFeatures = 2
        /**
         * These codes match the literals used by isTypeFrontHair (3), isTypeOverCoat (6),
         * isTypeDecoration (10) and isTypeBackground (11).
         */
        const val typeHairFront = 3
        const val typeShoes = 1
        const val typeCoat = 6
        const val typeUnder = 5
        const val typeSocks = 8
        const val typeBottoms = 7
        const val typeDecoration = 10
        const val typeBackground = 11
        const val typeBody = 12

        private val necessaryDressTypes = listOf(
            2,
            3,
            5,
            7
        )

        /**
         * 排序值
         */
        const val sortBackground = 0
        const val sortDecoration = 10
        const val sortHairBack = 20
        const val sortUnderBack = 40
        const val sortBody = 50
        /**
         * One below sortBody, so the default body sorts directly ahead of any sortBody layer.
         */
        const val sortBodyDefault = 49
        const val sortSocks = 60
        const val sortShoes = 70
        const val sortBottoms = 80
        const val sortUnderFront = 90
        const val sortFeatures = 100
        const val sortHairFront = 140
        const val sortEyeWear = 120
        const val sortFaceWear = 110
        const val sortEarWear = 130
        const val sortHeadwear = 150
        const val sortNeckwear = 160
        const val sortCoatFront = 170
        /**
         * At 30 this sits between sortHairBack and sortUnderBack, so ordering by value differs
         * from declaration order here.
         */
        const val sortCoatBack = 30
        const val sortHandbag = 180
        const val sortThing = 190

    }

    /**
     * 维护是否包含子选项
     */
    val hasChildren: Boolean
        get() = childrenDressList.isNullOrEmpty().not()

    /**
     * 获取剩余天数
     */
    fun getLeftDays(): Int? {
        if (expiresTime == null) {
            return null
        }
        // expiresTime is in seconds and is multiplied by 1000 for the millisecond Date
        // constructor, e.g. 1700000000 becomes 1700000000000.
        return DateUtil.daysUntil(Date(expiresTime!! * 1000))
    }

    /**
     * 是否永久装扮
     */
    fun isEver(): Boolean {
        // Both null and 0 count as permanent, while getLeftDays returns null only for null, so for
        // 0 it still computes days from Date(0).
        return expiresTime == null || (expiresTime != null && expiresTime == 0L)
    }

    /**
     * VIP套装
     */
    fun isVipSuit(): Boolean {
        return packageType == 3
    }

    /**
     * 闪购套装
     */
    fun isFlashSaleSuit(): Boolean {
        // Needs both packageType 1 and showStatus 1; packageType 1 alone does not qualify.
        return packageType == 1 && showStatus == 1
    }

    /**
     * 性别排序值
     */
    fun getSexSort(): Float {
        // Sex 1 maps to 1.0 and 2 to 2.0; any other value, such as 0 or -1, maps to 1.5 and so
        // sorts between them.
        return when (sex) {
            1, 2 -> sex.toFloat()
            else -> 1.5f
        }
    }

    /**
     * 是否以横幅展示
     */
    fun isShowBanner(): Boolean {
        return showType == 2
    }

    /**
     * 头发前
     */
    fun isTypeFrontHair(): Boolean {
        return dressType == 3
    }

    /**
     * 背景
     */
    fun isTypeBackground(): Boolean {
        return dressType == 11
    }

    /**
     * 男性装扮
     */
    val isDressBoy: Boolean
        get() = dressSex == 1

    /**
     * 衣服（外套）
     */
    fun isTypeOverCoat(): Boolean {
        return dressType == 6
    }

    fun isTypeDecoration(): Boolean {
        // A null subType yields false, so only dressType 10 combined with subType 8 qualifies.
        return dressType == 10 && subType?.let { it == 8 } == true
    }

    // 属性写法（DressPhotoView）
    val isTypeFrontHair: Boolean @JvmName("typeFrontHairValue") get() = isTypeFrontHair()
    val isTypeBackground: Boolean @JvmName("typeBackgroundValue") get() = isTypeBackground()
    val isTypeOverCoat: Boolean @JvmName("typeOverCoatValue") get() = isTypeOverCoat()
    val isTypeDecoration: Boolean @JvmName("typeDecorationValue") get() = isTypeDecoration()

    /**
     * Lists only constructor properties, so isOwned, isSelected, dressLevel, expiresTime,
     * showType, ownStatus and packageSize never appear; nested dressList and childrenDressList
     * print each child through this same method.
     */
    override fun toString(): String {
        return "VirtualDressEntity(dressId=$dressId, dressPhoto=$dressPhoto, dressEffectPhoto=$dressEffectPhoto, matchPhoto=$matchPhoto, floatSort=$floatSort, payType=$payType, dressPrice=$dressPrice, discountPrice=$discountPrice, dressSex=$dressSex, sex=$sex, dressType=$dressType, packageType=$packageType, dressDesc=$dressDesc, packageSub=$packageSub, bodyType=$bodyType, tagType=$tagType, tagDesc=$tagDesc, vipFreeStatus=$vipFreeStatus, userDressId=$userDressId, uid=$uid, status=$status, parentId=$parentId, dressList=$dressList, childrenDressList=$childrenDressList, subType=$subType, activityPhoto=$activityPhoto, exchangeStatus=$exchangeStatus, newStatus=$newStatus, showStatus=$showStatus, freeStatus=$freeStatus, buyStatus=$buyStatus, eraType=$eraType)"
    }
}
