/*
 * Holds one user's profile as a mutable object and turns its raw integer codes and strings into
 * display values and flags. Several getters compute on first read and store the result in their
 * backing field (age, aliasName, constellation, memberLevel), so later changes to their inputs are
 * not reflected. Others recompute on every read. convertBase copies the object into a BaseUser
 * through a JSON round trip and adds separate JSON strings for the nested lists. Equality and
 * hashing rest on uid alone.
 */
package com.brisavex.base.model.entity

import androidx.room.Embedded
import androidx.room.PrimaryKey

import com.brisavex.base.R
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.module.ModuleServices
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtils

import java.util.Calendar

import me.yokeyword.indexablerv.IndexableEntity

/*
 * @功能说明 用户信息
 */
class UserInfoEntity : IEntity, IndexableEntity {
    /**
     * Room primary key; -1 marks an entity with no real user behind it (see isReal).
     */
    @PrimaryKey
    var uid: Long = -1
    var name: String = ""
        get() {
            if (field.isBlank()) {
                return "用户$uid"
            }
            return field
        }
    var photo: String = ""
    var phone: String = ""
    var city: String? = null
    var prov: String? = null
    var registType = -1//注册类型
    var status = -1//用户状态
    var sex = -1//性别
    var birthday: String = ""//生日
    var age = 0 //年龄
        get() {
            if (field <= 0 && birthday.isNotBlank()) {
                val list = birthday.split(if (birthday.contains("-")) "-" else ".")
                if (list.size == 3) {
                    field = Calendar.getInstance()[Calendar.YEAR] - list[0].toInt()
                }
                if (field > 120) {
                    field = 120
                }
            }
            if (field < 18) {
                field = 18
            }
            return field
        }
    var hometownProvince: String = ""//家乡
    var hometownCity: String = ""//家乡
    var height = 0//身高
    var weight = 0//体重
    var annualIncome = 0//年收入
    var profession: String = ""//职业
    var school: String? = null//学校
    var education: String = ""//学历
    var textSignature: String = ""//签名
    var distance: String = ""//距离
    var neteaseAccid: String = ""//云信id
    var todaySign = -1//是否今日签到
    var aliasName: String = ""
        get() {
            if (field.isBlank()) {
                field = ModuleServices.instance.getUserName(neteaseAccid, name)
            }
            if (field.isBlank()) {
                field = name
            }
            return field
        }
    var userDesc: String? = null
    var userTags: MutableList<UserTag>? = null
        get() {
            if (field != null && field!!.size > 3) {
                val list = arrayListOf<UserTag>()
                for (i in 0..2) {
                    list.add(field!![i])
                }
                return list
            }
            return field
        }
    var focus = 0 //是否关注
    var number = 0
    var relationStatus: Int = 0       //1：有好友关系
    var relationChart = 1       //关系图
    var relationName: String? = null//亲密度名称
    var relationLevel = 0       //亲密度等级
    var hotFlag = 0       //是否为热门信息
    var source: Int = 0       //信息来源
    var groupName = ""//分组名字
    var groupId = -1L//分组id
    var vipStatus: Int = 0//会员状态
    var vipEnd: String? = null//会员结束时间
    var vipExperience: Int = 0
    var diamond: Int = 0//钻石
    var coin: Int = 0//金币
    var memberBags: MutableList<ProductEntity>? = null
    var frameBag: ProductEntity? = null//头像框
    var note: String? = null//备注
    var vipMonthCard: Int = 0
    var vipYearCard: Int = 0
    var bindCoin: Int = 0
    var identifies: MutableList<Identifie>? = null//勋章墙信息
    var identityArranges: MutableList<Identifie>? = null//身份墙信息
    var userType = 0//用户类型
    var inviteCode: String? = null//邀请码
    var relationShiMen: Int = -1
    var loverId: Long = 0//恋人ID
    var socialValue: Int = 0//社交值
    var matchNote: String? = null
        get() = if (field.isNullOrBlank()) field else "\"$field\""
    var matchScore = 0//相亲指数
    var loverNoticeState = true

    //主持人等级
    val highMasterLevel: Int
        get() {
            // Returns the level of the first identifies entry whose type is 9, or -1 when there is
            // none or identifies is null.
            for (identifie in identifies ?: arrayListOf()) {
                if (identifie.type == 9) {
                    return identifie.level
                }
            }
            return -1
        }
    var rich = 0//贵族等级
    var experience = 0//经验值
    var guardUid = 0L//守护uid
    var guarder: UserInfoEntity? = null//守护
    //语音
    var voiceFile: String? = null//语音地址
    var voiceLength = 0//语音长度
    //相册列表
    var photos: MutableList<AttachmentRecord>? = null
    //语音列表
    var audios: MutableList<AttachmentRecord>? = null//语音介绍
    var photoAlbums: MutableList<String>? = null
    //视频列表
    var videoAlbums: MutableList<String>? = null
    //魅力值
    var popular = 0
    var relationIdentifys: MutableList<String>? = null//关系墙
    var monthEnd: String? = null
    /**
     * A blank voiceFile reads as null. Writing this property sets voiceFile directly.
     */
    var voiceUrl: String?
        get() = if (voiceFile.isNullOrBlank()) null else voiceFile
        set(value) {
            voiceFile = value
        }
    var isSend = false
    var accost: Int = 0
    var userRecord: RoomRecord? = null
    /**
     * Stores ExtendCard's columns inline, with each name prefixed "card_".
     */
    @Embedded(prefix = "card_")
    var extendCard: ExtendCard? = null

    var authenticationStatus = 0
    var backgrounds: Array<String>? = null
    var check = false
    var expireTime = 0L
    var guardCoin = 0
    var hanhuaCard = 0
    var holderEnergy = 0f
    val isMatchFilter: Int = 0
    var job: String? = null
    var mentorFlag = 0
    var monthStatus = 0
    var online = 0
    var ownName: String? = null
    var prettyNo = 0L
    var registerTime = 0L
    var roomStatus = 0
    var spirit = 0
    var weekEnd: String? = null
    var weekStatus = 0

    /**
     * Returns the first matching entry, or null when identifies is null or nothing matches.
     */
    fun findMedalByType(type: Int): Identifie? = identifies?.find { it.type == type }

    var family: Map<String, Any>? = null//家族信息

    //是否在房间
    val isJoiningParty: Boolean
        get() = userRecord?.recordType == 2

    //是否在房间
    val isJoiningWave: Boolean
        get() = userRecord?.recordType == 1

    //是否在线
    val isOnline: Boolean
        get() = online == 1

    val isMaster: Boolean
        get() = identifies?.any { it.type == 9 } ?: false

    val isHighMaster: Boolean
        get() = identifies?.any { it.type == 9 } ?: false

    var prefectPainter = 0 //完美画手

    val isVerifiedReal: Boolean
        get() = authenticationStatus == 3

    var partyDressPhoto: PartyDressPhoto? = null

    //注册时间在指定天数内
    private fun isNewUser(days: Int): Boolean {
        // Measures the age against AppConfig.getAppStartTime(), not the current clock. 86400000 is
        // milliseconds per day, so 7 days allows less than 604800000 ms.
        return AppConfig.getAppStartTime() - registerTime < days * 86400000L
    }

    //注册7天内为新用户
    val isNewUser: Boolean
        get() = isNewUser(7)

    /**
     * The index text comes from aliasName. The two setters below discard what they are given, so
     * nothing written back through this interface is stored.
     */
    override fun getFieldIndexBy(): String = aliasName

    override fun setFieldIndexBy(indexField: String) {}

    override fun setFieldPinyinIndexBy(pinyin: String) {}

    val isMySelf: Boolean
        get() = uid == UserSessionManager.getUid2()

    val isFocused: Boolean
        get() = focus == 1

    /**
     * isReal is a property whose getter is renamed to real() on the JVM. Without the rename it
     * would clash with this function's isReal() signature.
     */
    fun isReal() = isReal

    @get:JvmName("real")
    val isReal: Boolean
        get() = uid > 0

    fun matchForAliasName(content: String): Boolean = this.aliasName.contains(content)

    /**
     * Case-insensitive exact match against name (with its fallback), the uid as text, or
     * aliasName. matchForAliasName above is a case-sensitive substring test instead.
     */
    fun matchForSearch(content: String): Boolean {
        return this.name.equals(content, true)
            || this.uid.toString().equals(content, true)
            || this.aliasName.equals(content, true)
    }

    var isPicked: Boolean
        get () = accost == 1
        set(value) {
            accost = if (value) 1 else 0
        }

    //基础信息
    fun convertBase(): BaseUser {
        // The JSON round trip copies every field whose name matches one in BaseUser. A blank JSON
        // string or a null parse result leaves a fresh BaseUser.
        val json = JsonUtil.toJson(this)
        var bean: BaseUser? = null
        if (!json.isNullOrBlank()) {
            bean = JsonUtil.gson().fromJson(json, BaseUser::class.java)
        }
        if (bean == null) {
            bean = BaseUser()
        }
        // Nested lists are added as separate JSON strings only when they are non-empty. frameBag
        // is added whenever it is non-null.
        if (memberBags?.isNotEmpty() == true) {
            bean.memberBagsJson = JsonUtil.toJson(memberBags)
        }
        frameBag?.let {
            bean.frameBagJson = JsonUtil.toJson(it)
        }
        identifies?.let {
            if (it.isNotEmpty()) {
                bean.identifiesJson = JsonUtil.toJson(identifies)
            }
        }

        identityArranges?.let {
            if (it.isNotEmpty()) {
                bean.identityArrangesJson = JsonUtil.toJson(identityArranges)
            }
        }

        relationIdentifys?.let {
            if (it.isNotEmpty()) {
                bean.relationIdentifiesJson = JsonUtil.toJson(relationIdentifys)
            }
        }
        return bean
    }


    val isNormalVip: Boolean
        get() {
            return isMonthVip || isYearVip
        }

    //月会员
    val isMonthVip: Boolean
        get() = vipStatus == 1

    //年会员
    val isYearVip: Boolean
        get() = vipStatus == 2

    val currentAvatarDecorate: ProductEntity?
        get() = getUsedBackpack(1)

    val currentChatBubble: ProductEntity?
        get() = getUsedBackpack(2)

    val currentHoverDecorate: ProductEntity?
        get() = getUsedBackpack(3)

    /**
     * Returns the first memberBags entry of the given type, or null. The three getters above ask
     * for types 1, 2 and 3.
     */
    private fun getUsedBackpack(type: Int): ProductEntity? {
        val bags = memberBags ?: return null
        for (bag in bags) {
            if (bag.type == type) {
                return bag
            }
        }
        return null
    }

    /**
     * Entry of userTags; the colours are kept as raw strings.
     */
    class UserTag : IEntity {
        var uid: Long = 0
        var tagName: String? = null
        var startColor: String? = null
        var endColor: String? = null
        var id = 0L
    }

    /**
     * Entry of identifies and identityArranges; type is matched by highMasterLevel, isMaster and
     * findMedalByType.
     */
    class Identifie : IEntity {
        var type = 0
        var level = 0
        var index = 0
        val identifyName: String? = null
        val uid = 0L
    }


    fun isFriendRelation(): Boolean {
        return relationStatus == 1
    }

    fun setFriendRelation(friend: Boolean) {
        relationStatus = if (friend) 1 else 0
    }

    //总金币
    var totalCoin = 0

    var constellation: String? = null
        get() {
            // Computed only while the field is null and birthday is set. Any result, including ""
            // for a birthday with fewer than three parts, is stored and not recomputed. The month
            // and day parts must be numeric.
            if (field == null && birthday.isNotBlank()) {
                val constellation = arrayListOf(
                    "摩羯座",
                    "水瓶座",
                    "双鱼座",
                    "白羊座",
                    "金牛座",
                    "双子座",
                    "巨蟹座",
                    "狮子座",
                    "处女座",
                    "天秤座",
                    "天蝎座",
                    "射手座",
                    "摩羯座"
                )
                // A day before the month's cutoff gives the sign at month-1, otherwise the sign at
                // month. The list repeats 摩羯座 at both ends so that December can use index 12.
                // Example: "1990.03.25" has day 25, which is not below dayArr[2]=21, so the result
                // is index 3, 白羊座.
                val dayArr = arrayListOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
                val list = birthday.split(if (birthday.contains("-")) "-" else ".")
                field = if (list.size < 3) {
                    ""
                } else {
                    val month = list[1].toInt()
                    val day = list[2].toInt()
                    if (day < dayArr[month - 1]) {
                        constellation[month - 1]
                    } else {
                        constellation[month]
                    }
                }
            }
            return field
        }
    val location: String
        get() {
            // Missing parts become empty strings, so when both are null the result is a single
            // space.
            return "${prov ?: ""} ${city ?: ""}"
        }

    var continueSignDay = 0

    override fun equals(otherObj: Any?): Boolean {
        if (otherObj is UserInfoEntity) {
            // Only uid is compared, and only when the other entity has a positive uid, so entities
            // left at uid -1 are equal only to themselves.
            return otherObj === this || (otherObj.isReal && otherObj.uid == uid)
        }
        return false
    }

    /**
     * Matches equals by hashing uid alone, so all entities left at uid -1 share one hash.
     */
    override fun hashCode(): Int = uid.hashCode()

    fun needSign(): Boolean {
        return todaySign == 0
    }

    //是否男
    val isMale: Boolean
        get() = sex == 1

    //是否女
    val isFemale: Boolean
        get() = sex == 2

    /**
     * Returns [level, next threshold]. The first threshold, scanning downward, that vipExperience
     * reaches gives level 8-i, paired with the threshold one step above. Example: 5500 reaches
     * 5000 at i=2, giving [6, 7000]. Any value of 25000 or more gives [8, 25000].
     */
    val vipLv: IntArray
        get() {
            val result = IntArray(2)
            val intArray = intArrayOf(25000, 7000, 5000, 3000, 1600, 800, 400, 0)
            for (i in intArray.indices) {
                if (vipExperience >= intArray[i]) {
                    result[0] = 8 - i
                    result[1] = if (i == 0) intArray[i] else intArray[i - 1]
                    return result
                }
            }
            // Reached only for negative vipExperience, because the last threshold is 0.
            result[0] = 1
            result[1] = intArray[1]
            return result
        }

    val deleted: Boolean
        get() = status == 99 ||
                relationStatus == 99 //用户删除状态

    val isBanned: Boolean
        get() = status == 90 //用户封禁状态

    val isUnBanned: Boolean
        get() = status == 91 //用户解封状态

    val smallLevelIcon: Int
        get() {
            // Levels map to icons in bands of 20. Anything outside 1..120, including -1, falls
            // back to the first icon.
            return when (memberLevel) {
                in 1..20 -> {
                    R.mipmap.ic_grade_level1_small
                }
                in 21..40 -> {
                    R.mipmap.ic_grade_level2_small
                }
                in 41..60 -> {
                    R.mipmap.ic_grade_level3_small
                }
                in 61..80 -> {
                    R.mipmap.ic_grade_level4_small
                }
                in 81..100 -> {
                    R.mipmap.ic_grade_level5_small
                }
                in 101..120 -> {
                    R.mipmap.ic_grade_level6_small
                }
                else -> {
                    R.mipmap.ic_grade_level1_small
                }
            }
        }

    var memberLevel = -1
        get() {
            // -1 means not yet derived. The level is then computed once from experience and
            // stored, so a later change to experience needs the field reset to -1.
            if (field == -1) {
                field = AppConfig.getLevelIndex(experience)
            }
            return field
        }

    val levelIcon: Int
        get() {
            return when (memberLevel) {
                in 1..20 -> {
                    R.mipmap.ic_grade_lv1
                }
                in 21..40 -> {
                    R.mipmap.ic_grade_lv2
                }
                in 41..60 -> {
                    R.mipmap.ic_grade_lv3
                }
                in 61..80 -> {
                    R.mipmap.ic_grade_lv4
                }
                in 81..100 -> {
                    R.mipmap.ic_grade_lv5
                }
                in 101..120 -> {
                    R.mipmap.ic_grade_lv6
                }
                else -> {
                    R.mipmap.ic_grade_lv1
                }
            }
        }

    val isHighLevel: Boolean
        get() = memberLevel >= 21

    val isNotVip: Boolean
        get() = vipStatus == 0

    val isVip: Boolean
        get() = vipStatus != 0

    val isShowYearLight: Boolean
        get() = relationLevel >= 0

    //按亲密度等级计算的亮度,范围0~100
    val yearLight: Int
        get() {
            // Levels below 105 step down from 100 to 95 in bands. Above that the value falls
            // linearly and reaches 0 at 3000. Example: 105 gives 2895*95/2895 = 95, and 200 gives
            // 2800*95/2895 ≈ 91.9, truncated to 91.
            val light = when {
                relationLevel < 5 -> 100
                relationLevel in 5..14 -> 99
                relationLevel in 15..29 -> 98
                relationLevel in 30..49 -> 97
                relationLevel in 50..74 -> 96
                relationLevel in 75..104 -> 95
                else -> ((3000 - relationLevel) * 95 / 2895f).toInt()
            }
            // Levels above 3000 make the formula negative, and the clamp raises them to 0.
            return light.coerceIn(0, 100)
        }

    val income: String
        get() {
            return when (annualIncome) {
                1 -> "10万以下"
                2 -> "10万-20万"
                3 -> "20万-30万"
                4 -> "30万-50万"
                5 -> "50万-100万"
                6 -> "100万以上"
                else -> ""
            }
        }

    val isLimitAccount: Boolean
        get() = status == 81 //用户状态-限制账户

    /**
     * The default uid of -1 also counts here.
     */
    val isSystem: Boolean
        get() = uid < 10000

    /**
     * Requires both a positive guardUid and a loaded guarder object.
     */
    fun hasGuard(): Boolean = guardUid > 0 && guarder != null

    fun hasMonthCard(): Boolean = monthStatus == 1

    fun hasWeekCard(): Boolean = weekStatus == 1

    /**
     * Needs a voiceFile that StringUtils reports as non-empty and a positive voiceLength.
     */
    fun hasVoice(): Boolean = StringUtils.isNotEmpty(voiceFile) && voiceLength > 0

    val dressBody: String
        get() = partyDressPhoto?.dressPersonPhoto ?: ""
    val dressBg: String
        get() = partyDressPhoto?.dressBackground ?: ""

    /**
     * Codes 1, 3 and 4 count as success here, while isPhotoSuccess accepts only 3 and
     * isPhotoFailure only 4.
     */
    val isFaceSuccess: Boolean
        get() = authenticationStatus == 1 || authenticationStatus == 3 || authenticationStatus == 4

    val isFaceFailure: Boolean
        get() = authenticationStatus == 2

    val isPhotoSuccess: Boolean
        get() = authenticationStatus == 3

    val isPhotoFailure: Boolean
        get() = authenticationStatus == 4

    val familyColor: String?
        get() = if (family?.containsKey("color") == true) family?.get("color")
            .toString() else null

    val familyPhoto: String?
        get() = if (family?.containsKey("photo") == true) family?.get("photo")
            .toString() else null//圈子图标

    val hasFamily: Boolean
        get() = CommUtil.toLong(family?.get("familyId")) > 0

    val hasExtendCard: Boolean
        get() = extendCard != null && extendCard!!.isReal && !extendCard!!.myTags.isNullOrEmpty()

    val isExtendCardValid: Boolean
        get() = extendCard?.isEnable == true

}
