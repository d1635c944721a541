/*
 * Represents one gift drop animation job. Sender, target and gift data are copied in from entities
 * through updateSender and updateGift, and the object also carries a status code and playback
 * fields. isSameCombo decides whether two sends merge, by users and gift id. isEligibleForDrop
 * chooses falling-particle playback only for idle gifts without an effect URL; effect URLs are
 * classed as svga or mp4 by suffix. resolveConfig returns a preset config or builds one from
 * giftId or typeId, and createConfig turns a positive identify into a mipmap resource. The
 * companion maps named statuses and types to fixed negative codes.
 */
package com.brisavex.base.components

import com.brisavex.base.R
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.DataCenterCache

/**
 * 礼物掉落状态类
 */
class GiftDropState {

    // ==================== 属性 ====================

    /** 状态，默认为空闲 */
    var status: Int = STATE_IDLE
        set(value) {
            field = value
        }

    /** 状态值（2 表示就绪） */
    var state: Int = 0

    /** 数量 */
    var count: Int = 0

    /** 礼物信息 */
    var giftInfo: GiftInfo = GiftInfo()
        /**
         * The reference cannot be replaced from outside the class, so callers change gift data
         * only through updateGift or this object's mutable fields.
         */
        private set

    /** 发送者与目标用户信息 */
    var userInfo: UserInfo = UserInfo()
        /**
         * As with giftInfo, callers change user data only through updateSender or the nested
         * fields.
         */
        private set

    /** 发送者与目标用户信息（播放视图里的叫法） */
    val senderInfo: UserInfo get() = userInfo

    /** 礼物动画文件URL列表 */
    var frameUrls: Array<String>? = null

    /** 礼物动画备用URL列表 */
    var altUrls: Array<String>? = null

    /** 礼物动画实例 */
    var dropEffect: AnimationEffect? = null

    /** 创建时间戳（毫秒） */
    var timestamp: Long = 0

    /** 是否循环 */
    var loopEnabled: Boolean = false

    /** 扩展数据 */
    var extras: Map<String, Any?>? = null

    /** 动画类型ID */
    var typeId: Int = 0

    /** 礼物动画配置 */
    var config: DroppingConfig? = null

    /**
     * 判断当前状态是否已准备就绪
     *
     * @return true表示 state 为 2
     */
    val isReady: Boolean
        get() = state == 2

    /**
     * 判断与另一个状态是否表示相同的礼物组合
     *
     * @param other 另一个礼物状态
     * @return true表示两个状态属于同一个礼物组合
     */
    fun isSameCombo(other: GiftDropState): Boolean {
        // This compares display names rather than raw names, so a null name and a blank name on
        // the same uid both become "用户42" and match. Count, price and effect URL are ignored, so
        // two sends of the same gift with different quantities still count as one combo.
        return other.userInfo.uid == userInfo.uid &&
            other.userInfo.targetUid == userInfo.targetUid &&
            other.userInfo.displayName == userInfo.displayName &&
            other.userInfo.targetDisplayName == userInfo.targetDisplayName &&
            other.giftInfo.giftId == giftInfo.giftId
    }

    /**
     * Alias that always gives the same result as isSameCombo.
     */
    fun isSameParams(other: GiftDropState) = isSameCombo(other)

    /**
     * 判断是否为SVG动画
     *
     * @return true表示使用SVG格式动画
     */
    fun isSvgAnimation(): Boolean {
        val url = giftInfo.effectUrl
        // The suffix match ignores case, so ".SVGA" qualifies. A URL with text after the
        // extension, such as a query string, does not.
        return url != null && (url.endsWith(".svga", ignoreCase = true) ||
            url.endsWith(".svg", ignoreCase = true))
    }

    /**
     * 判断是否为MP4动画
     *
     * @return true表示使用MP4格式动画
     */
    fun isMp4Animation(): Boolean {
        val url = giftInfo.effectUrl
        // A null URL gives false; otherwise this uses the same case-insensitive suffix rule as the
        // svga check.
        return url != null && url.endsWith(".mp4", ignoreCase = true)
    }

    /**
     * 判断是否有礼物效果
     *
     * @return true表示效果URL不为空
     */
    fun hasEffect(): Boolean {
        // A whitespace-only URL counts as having no effect, which matches the blank check in
        // isEligibleForDrop.
        return !giftInfo.effectUrl.isNullOrBlank()
    }

    /**
     * 判断状态是否已过期
     *
     * @return true表示状态已过期（取消状态永不过期）
     */
    val isExpired: Boolean
        get() = status != STATE_CANCELLED && System.currentTimeMillis() - timestamp > 20000L

    /**
     * 更新礼物信息
     *
     * @param gift 礼物实体
     * @param giftNum 礼物数量
     */
    fun updateGift(gift: GiftEntity, giftNum: Int) {
        // A giftNum of zero or less falls back to the count stored in the entity.
        giftInfo.update(gift, giftNum)
    }

    /**
     * 更新发送者信息
     *
     * @param sender 发送者信息
     * @param target 目标用户信息
     */
    fun updateSender(sender: UserInfoEntity, target: UserInfoEntity?) {
        // When target is null, the earlier target uid, name and photo are kept rather than
        // cleared.
        userInfo.fill(sender, target)
    }

    /**
     * 解析并获取动画配置
     *
     * @return 动画配置对象
     */
    fun resolveConfig(): DroppingConfig {
        // A config that was assigned directly wins. The computed result below is not stored, so
        // each call without a preset builds a new object and repeats the resource lookup.
        config?.let {
            return it
        }

        // A positive giftId is used as the animation type with identity 0, so no mipmap override
        // applies. For example, giftId 12 leads to createConfig(12, imgUrl, 0) and the else
        // branch. Only a giftId of zero or less uses typeId and identify.
        return if (giftInfo.giftId > 0) {
            createConfig(giftInfo.giftId.toInt(), giftInfo.imgUrl, 0)
        } else {
            createConfig(typeId, giftInfo.imgUrl, giftInfo.identify)
        }
    }

    /**
     * 按 identify 查找包内的礼物图片资源（mipmap/ic_gift_<identify>），没有时为 0
     */
    private fun giftResId(identity: Int): Int {
        val app = UiHelper.getApplication()
        // The resource is looked up by name at runtime; for example, identity 7 looks for mipmap
        // "ic_gift_7". getIdentifier returns 0 when no such resource exists.
        return app.resources.getIdentifier("ic_gift_$identity", "mipmap", app.packageName)
    }

    /**
     * 创建动画配置
     *
     * @param typeId 动画类型ID
     * @param imgUrl 图片URL（可选）
     * @param identity 资源标识（可选）
     * @return 动画配置对象
     */
    fun createConfig(typeId: Int, imgUrl: String? = null, identity: Int = 0): DroppingConfig {
        // A type of -100 (the same value as STATE_IDLE) gives the heart preset. It keeps the
        // default batch of 3, speed 500 and range 1000. A type of -101 gives a faster, sparser
        // preset. Every other type depends on whether an image URL is present.
        val config = when (typeId) {
            STATE_IDLE -> {
                // 心形动画配置：5秒，每150ms掉落3个，包含红心和白心
                DroppingConfig(
                    animType = typeId,
                    totalTime = 5000L,
                    period = 150L,
                    resIds = listOf(
                        R.mipmap.ic_heart_love_red,
                        R.mipmap.ic_heart_love_white
                    )
                )
            }
            -101 -> {
                // 4秒，每250ms掉落2个，速度300，速度范围400
                DroppingConfig(
                    animType = typeId,
                    totalTime = 4000L,
                    period = 250L,
                    batch = 2,
                    speed = 300,
                    speedRange = 400
                )
            }
            else -> {
                // 礼物动画配置：根据是否有图片URL决定参数
                if (!imgUrl.isNullOrBlank()) {
                    // 有礼物图片：5秒，每120ms掉落4个
                    DroppingConfig(
                        animType = typeId,
                        totalTime = 5000L,
                        period = 120L,
                        batch = 4
                    )
                } else {
                    // With no image URL, all defaults apply: 3000 ms, a new batch every 300 ms, 3
                    // per batch, and no resIds unless identity sets them below.
                    DroppingConfig(animType = typeId)
                }
            }
        }

        // imgUrl is copied into every branch, including the heart preset, and may be null.
        config.imgUrl = imgUrl

        // 如果有identify，覆盖默认资源
        if (identity > 0) {
            val resId = giftResId(identity)
            if (resId > 0) {
                // This replaces the whole list, including the heart's red and white pair, with the
                // single gift resource. A result of 0 keeps the branch's default list.
                config.resIds = listOf(resId)
            }
        }

        return config
    }

    /**
     * 判断是否有效的礼物动画
     *
     * @return true表示可以进行掉落动画
     */
    val isEligibleForDrop: Boolean
        get() {
            // Only idle states qualify; any other status code rules out a drop.
            if (status != STATE_IDLE) return false
            if (giftInfo.giftId <= 0) return false

            // 检查是否是可以进行掉落动画的类型
            if (!giftInfo.effectUrl.isNullOrBlank()) return false  // 有效果URL的不用掉落动画

            // Eligible when there is an image URL or some resource ids. For example, giftId 12
            // with no image and no preset config resolves with identity 0 to the default config
            // with null resIds, so the result is false.
            return !(giftInfo.imgUrl.isNullOrBlank() && resolveConfig().resIds.isNullOrEmpty())
        }

    // ==================== 内部类：发送者信息 ====================

    /**
     * 发送者与目标用户信息
     */
    class UserInfo {
        /** 用户UID */
        var uid: Long = 0

        /** 用户昵称 */
        var name: String? = null

        /** 性别 */
        var sex: Int = 0

        /** 发送者头像URL */
        var photo: String? = null

        /** 目标用户UID */
        var targetUid: Long = 0

        /** 目标用户昵称 */
        var targetName: String? = null

        /** 目标用户头像 */
        var recordPhoto: String? = null

        /** 原始用户实体对象 */
        var entity: UserInfoEntity? = null

        /** 播放视图里的叫法：发送者、目标用户的昵称与头像，原始用户实体 */
        val senderName: String get() = displayName
        /**
         * receiverName, avatarUrl, targetPhoto and userInfo only forward to targetDisplayName,
         * photo, recordPhoto and entity. fill never assigns entity, so userInfo stays null unless
         * entity is set directly.
         */
        val receiverName: String get() = targetDisplayName
        val avatarUrl: String? get() = photo
        val targetPhoto: String? get() = recordPhoto
        val userInfo: UserInfoEntity? get() = entity

        /**
         * 获取显示用昵称
         *
         * @return 昵称为空时返回"用户+UID"格式
         */
        val displayName: String
            get() = if (name.isNullOrBlank()) {
                "用户$uid"
            } else {
                // The !! cannot throw here because the blank check already excludes null.
                name!!
            }

        /**
         * 获取目标用户显示昵称
         *
         * @return 昵称为空时返回"用户+UID"格式
         */
        val targetDisplayName: String
            get() = if (targetName.isNullOrBlank()) {
                "用户$targetUid"
            } else {
                // The same reasoning applies as for displayName, using targetUid as the fallback.
                targetName!!
            }

        /**
         * 判断发送者与目标用户的显示昵称是否都不为空
         *
         * @return true表示两个显示昵称都不为空
         */
        val isAnonymous: Boolean
            get() = displayName.isNotBlank() && targetDisplayName.isNotBlank()

        /**
         * 填充发送者和目标用户信息
         *
         * @param sender 发送者信息
         * @param target 目标用户信息（可选）
         */
        fun fill(sender: UserInfoEntity, target: UserInfoEntity?) {
            // Every sender field is overwritten on each call, so a null sender name clears an
            // earlier name and displayName falls back to the uid form.
            uid = sender.uid
            name = sender.name
            sex = sender.sex
            photo = sender.photo

            if (target != null) {
                targetUid = target.uid
                targetName = target.name
                recordPhoto = target.photo
            }
        }
    }

    // ==================== 内部类：礼物信息 ====================

    /**
     * 礼物信息
     */
    class GiftInfo {
        /** 礼物ID */
        var giftId: Long = 0

        /** 价格类型 */
        var priceType: Int = 0

        /** 价格 */
        var price: Int = 0

        /** 礼物自定义标识 */
        var identify: Int = 0

        /** 礼物效果URL */
        var effectUrl: String? = null

        /** 礼物图片URL */
        var imgUrl: String? = null

        /** 礼物内容（名称） */
        var giftContent: String = ""

        /** 礼物数量（至少为1） */
        var giftNum: Int = 1
            get() = Math.max(1, field)

        /** 播放视图里的叫法：数量、名称、价格单位 */
        var num: Int
            get() = giftNum
            set(value) { giftNum = value }
        /**
         * content and currencyName are read-only views over giftContent and priceUnit.
         */
        val content: String get() = giftContent
        val currencyName: String get() = priceUnit

        /**
         * This reads DataCenterCache on every call. A gift missing from the cache counts as not
         * expensive.
         */
        fun isExpensiveGift() = isExpensive

        /**
         * 价格单位名称
         *
         * @return 价格类型为1时为"钻石"，否则为"金币"
         */
        val priceUnit: String
            get() = if (priceType == 1) "钻石" else "金币"

        /**
         * 判断是否为贵重礼物
         *
         * @return true表示缓存中的礼物为贵重礼物
         */
        val isExpensive: Boolean
            get() = DataCenterCache.getGift(giftId)?.isExpensive == true

        /**
         * 更新礼物信息
         *
         * @param gift 礼物实体
         * @param giftNum 礼物数量，不大于0时使用礼物实体中的数量
         */
        fun update(gift: GiftEntity, giftNum: Int) {
            // Every field is overwritten, including null effect and image URLs, so no values from
            // an earlier gift survive.
            giftId = gift.giftId
            giftContent = gift.giftContent
            // For example, giftNum 0 with an entity count of 5 stores 5. An entity count of 0 is
            // stored but read back as 1 because of the giftNum getter.
            this.giftNum = if (giftNum > 0) giftNum else gift.giftNum
            priceType = gift.priceType
            price = gift.giftPrice
            identify = gift.identify
            effectUrl = gift.giftEffect
            imgUrl  = gift.giftImgUrl
        }
    }

    /**
     * 礼物动画配置
     */
    data class DroppingConfig(
        /** 动画类型 */
        var animType: Int,
        /** 总时长（毫秒） */
        var totalTime: Long = 3000,
        /** 生成周期（毫秒） */
        val period: Long = 300,
        /** 每次生成数量 */
        val batch: Int = 3,
        /** 速度 */
        val speed: Int = 500,
        /** 速度变化范围 */
        val speedRange: Int = 1000,
        /** 资源ID列表 */
        var resIds: List<Int>? = null,
        /** 图片URL */
        var imgUrl: String? = null
    )
    /** ==================== 静态内容 ==================== */
    companion object Constants {

        /** 状态：空闲 */
        private const val STATE_IDLE = -100

        /** 状态：加载中 */
        private const val STATE_LOADING = -99

        /** 状态：准备就绪 */
        private const val STATE_READY = -98

        /** 状态：暂停 */
        private const val STATE_PAUSED = -97

        /** 状态：停止 */
        private const val STATE_STOPPED = -96

        /** 状态：错误 */
        private const val STATE_ERROR = -95

        /** 状态：取消 */
        private const val STATE_CANCELLED = -94

        /** 状态：完成 */
        private const val STATE_DONE = -93

        /** 状态：等待中 */
        private const val STATE_WAITING = -92

        /** 状态：完成 */
        private const val STATE_FINISHED = -91

        /** 状态：超时 */
        private const val STATE_TIMEOUT = -90

        /** 状态：关闭 */
        private const val STATE_CLOSED = -89

        /**
         * These getters return the private status constants unchanged. The codes run from -100 for
         * idle to -89 for closed.
         */
        val stateLoading: Int
            get() = STATE_LOADING

        val stateReady: Int
            get() = STATE_READY

        val stateIdle: Int
            get() = STATE_IDLE

        val stateClosed: Int
            get() = STATE_CLOSED

        val stateError: Int
            get() = STATE_ERROR

        val stateStopped: Int
            get() = STATE_STOPPED

        val stateWaiting: Int
            get() = STATE_WAITING

        val stateDone: Int
            get() = STATE_DONE

        val stateTimeout: Int
            get() = STATE_TIMEOUT

        val statePaused: Int
            get() = STATE_PAUSED

        val stateFinished: Int
            get() = STATE_FINISHED

        val stateCancelled: Int
            get() = STATE_CANCELLED

        /** 供 GiftDropState.constants.xxx 写法 */
        val constants get() = this

        /** 聊天室全局礼物：掉落、等待中、默认 */
        const val STATUS_DROP = STATE_LOADING
        /**
         * STATUS_DROP equals the loading code -99, STATUS_PENDING the waiting code -92, and
         * STATUS_DEFAULT the idle code -100.
         */
        const val STATUS_PENDING = STATE_WAITING
        const val STATUS_DEFAULT = STATE_IDLE

        /** 等级提升动画 */
        val levelStatus get() = -87

        /** 好友通过（偶遇成功）的动画 */
        fun getTypeFriendAccept() = -88

        /** 新建时的状态 */
        val defaultStatus: Int
            get() = STATE_IDLE

        /** 效果动画（svga / mp4）已就绪，按 giftInfo.effectUrl 播放 */
        fun svgaStatus() = STATE_READY
        /**
         * Both formats return the ready code -98, so the status cannot tell them apart;
         * isSvgAnimation and isMp4Animation decide from the effectUrl suffix.
         */
        fun mp4Status() = STATE_READY

        /** 状态值分配完后的计数器值 */
        private var idCounter = -88
    }
}
