/*
 * Keeps process-wide caches of gift lists and sensitive-word classes behind soft references, and
 * fills them from ServerApi through private observer classes that write back into this object's
 * fields. Readers such as getGiftById and checkSensitiveWord look at the cache first. When it is
 * empty or was collected, they start a refill instead of waiting for it. The follow map is written
 * only by FollowCallback after a successful request. The task count lives in UserPrefs rather than
 * in memory.
 */
package com.brisavex.base.module

import com.brisavex.base.R
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ServerApi
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SensitiveClassify
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.PoolGiftEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import assets.PersonalAssets
import java.lang.ref.SoftReference

/**
 * 数据中心缓存管理
 *
 * 基于 SoftReference 缓存礼物列表与敏感词，内存不足时可被回收。
 * 同时管理任务完成数、关注状态等用户级数据。
 *
 */
object DataCenterCache {
    @JvmStatic val instance get() = this

    // 礼物缓存 - SoftReference 允许 GC 回收
    private var giftCache: SoftReference<List<PoolGiftEntity>>? = null
    /**
     * Kept apart from giftCache, so the normal and special lists, requested with different
     * isSpecial flags, never overwrite each other.
     */
    private var specialGiftCache: SoftReference<List<PoolGiftEntity>>? = null

    // 敏感词缓存，key 为分类类型
    private var sensitiveClassifyCache: SoftReference<MutableMap<Int, SensitiveClassify>>? = null

    // 关注状态缓存，key 为用户 ID
    var followMap: MutableMap<Long, Boolean>? = null

    fun reset() {
    }

    /**
     * 根据礼物ID查找礼物实体
     */
    fun getGiftById(giftId: Long): GiftEntity? {
        // A null reference, a cleared reference and an empty list all trigger a request for the
        // normal list with no callback; the loop below only sees what giftCache holds right after
        // the request is issued.
        if (giftCache == null || giftCache?.get() == null || giftCache?.get()?.isNullOrEmpty() == true) {
            loadGiftList(false, false, null)
        }
        // Returns null if the soft reference is absent or was cleared; otherwise it scans in list
        // order and returns the first gift whose giftId matches.
        for (entity in giftCache?.get() ?: return null) {
            if (entity.gift.giftId == giftId) {
                return entity.gift
            }
        }
        return null
    }

    /**
     * 加载礼物列表
     *
     * 优先使用缓存，forceRefresh 时强制刷新。
     */
    fun loadGiftList(forceRefresh: Boolean, isSpecial: Boolean, callback: ResultCallback<List<PoolGiftEntity>>?) {
        // The slot is picked by isSpecial, so a forced refresh of one list leaves the other cached
        // list in place.
        val softRef = if (isSpecial) specialGiftCache else giftCache
        val cached = softRef?.get()

        // A missing reference, a cleared reference and an empty list all count as a miss and go to
        // the server, with the reply delivered through GiftListCallback.
        if (forceRefresh || cached.isNullOrEmpty()) {
            // 请求礼物列表
            ServerApi.getGiftList(isSpecial, GiftListCallback(isSpecial, callback))
        } else {
            callback?.onResult(cached)
        }
    }

    fun getUserRemain(callback: ResultCallback<PersonalAssets>) {
        ServerApi.request("/api/pay/getUserRemain", observer = UserRemainCallback(callback))
    }

    fun getGift(giftId: Long) = getGiftById(giftId)

    fun userRemain(callback: ResultCallback<PersonalAssets>) = getUserRemain(callback)

    /**
     * Reads the persisted counter under the key user_taskDone_num, giving 0 when nothing has been
     * stored yet.
     */
    fun getTaskDoneNum(): Int = UserPrefs.getInstance().getInt("user_taskDone_num", 0)

    fun setTaskDoneNum(value: Int) {
        UserPrefs.getInstance().putInt("user_taskDone_num", value)
    }

    fun loadUserInfo(
        userId: Long,
        @Suppress("UNUSED_PARAMETER") ignored: Boolean = false,
        callback: ResultCallback<UserInfoEntity>
    ) {
        // Any exception thrown while issuing the request is swallowed, and in that case the
        // callback is never invoked.
        try {
            ServerApi.getUserInfo(userId, UserInfoCallback(callback))
        } catch (ignored: Exception) {
        }
    }

    /**
     * 敏感词检测与上报
     *
     * 词库为空时触发词库更新。
     *
     * @param content        待检测的文本
     * @param classifyType   上报时附带的场景类型
     * @param isModerator    为 true 时命中非类型 3 的敏感词会弹出提示
     * @param targetId       上报时附带的 ID
     */
    fun checkSensitiveWord(content: String?, classifyType: Int, isModerator: Boolean, targetId: Long): Boolean {
        try {
            // Without an available session the method returns true, the same value as a reportable
            // hit, without scanning any words.
            if (!UserSessionManager.isAvailable()) {
                return true
            }
            // Null or whitespace-only text counts as clean and is neither scanned nor reported.
            if (content.isNullOrBlank()) {
                return false
            }
            if (sensitiveClassifyCache != null && sensitiveClassifyCache?.get() != null && sensitiveClassifyCache?.get()?.isNotEmpty() == true) {
                // 按类型 2、1、3 的顺序匹配，命中即上报
                val typeSeq = intArrayOf(2, 1, 3)
                // Example: with "foo" under type 1 and "bar" under type 3, the text "Bar foo" has
                // no type-2 match, hits "foo" under type 1, is reported and returns true; text
                // holding only "bar" is reported under type 3 but returns false.
                for (cType in typeSeq) {
                    val classify = sensitiveClassifyCache?.get()?.get(cType) ?: continue
                    for (sensitiveWord in classify.sensitiveInfo) {
                        // Matching looks for each word inside the text, ignoring case, so "abc"
                        // hits the word "b".
                        if (content.contains(sensitiveWord.word, true)) {
                            // The toast appears only for moderators and only for hits outside type
                            // 3; type-3 hits are reported silently.
                            if (isModerator && classify.type != 3) {
                                CommUtil.showToast(UiHelper.getInstance().getStringRes(R.string.msg_sensitive_word))
                            }
                            ServerApi.reportSensitive(
                                classifyType, cType, sensitiveWord.sensitiveId,
                                sensitiveWord.word, content, targetId
                            )
                            // Only the first matching word is reported, and scanning stops here; a
                            // type-3 hit returns false, so callers treat that text as allowed even
                            // though it was reported.
                            return classify.type != 3
                        }
                    }
                }
            } else {
                // An empty or collected cache triggers a refresh, and this call returns false, so
                // text checked before any words arrive passes.
                updateSensitiveWords()
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    fun followUser(userId: Long, isFollow: Boolean, callback: ResultCallback<Boolean>?) {
        if (isFollow) {
            ServerApi.post("/service/user/user-like.htm", mapOf("target_uid" to userId.toString()), FollowCallback(userId, isFollow, callback))
        } else {
            ServerApi.post("/service/user/user-unlike.htm", mapOf("target_uid" to userId.toString()), FollowCallback(userId, isFollow, callback))
        }
    }

    /**
     * 更新敏感词缓存
     *
     * 以 "DataCenter_updateSensitiveWord" 为 key 节流，间隔 30000 毫秒。
     */
    fun updateSensitiveWords() {
        if (!AppConfig.checkThrottle("DataCenter_updateSensitiveWord", 30000L)) {
            return
        }
        val cache = sensitiveClassifyCache?.get()
        // Each type sends its cached version, or the fixed default string when the cache or that
        // type's entry is missing.
        val version3 = cache?.get(3)?.sensitiveVersion ?: "20200909000000"
        val version1 = cache?.get(1)?.sensitiveVersion ?: "20200909000000"
        val version2 = cache?.get(2)?.sensitiveVersion ?: "20200909000000"

        val params = listOf(
            mapOf("type" to 3, "sensitive_version" to version3),
            mapOf("type" to 1, "sensitive_version" to version1),
            mapOf("type" to 2, "sensitive_version" to version2)
        )
        // The three version entries are serialised into one JSON array, and
        // SensitiveClassifyCallback merges the reply into the cache.
        ServerApi.getSensitiveClassify(JsonUtil.toJson(params), SensitiveClassifyCallback())
    }

    private class SensitiveClassifyCallback : BaseResultObserver<PageResult<SensitiveClassify>>(null, false) {
        override fun onSuccess2(result: PageResult<SensitiveClassify>) {
            if (result.hasContent) {
                // Starts a new map when the reference was never set or was cleared; otherwise the
                // reply is merged into the existing map.
                if (sensitiveClassifyCache?.get() == null) {
                    sensitiveClassifyCache = SoftReference(LinkedHashMap())
                }
                for (classify in result.content!!) {
                    // Entries are keyed by classify.type, so a returned classify replaces the
                    // stored one of the same type, and types absent from the reply are kept.
                    sensitiveClassifyCache!!.get()!!.put(classify.type, classify)
                }
            }
        }

        override fun handleErrorCode(code: String, error: Throwable) {
            CommUtil.logError("updateSensitiveWord", error.message)
        }
    }

    private class UserInfoCallback(
        private val callback: ResultCallback<UserInfoEntity>
    ) : BaseResultObserver<SimpleResult<UserInfoEntity>>(null, false) {
        override fun onSuccess2(result: SimpleResult<UserInfoEntity>) {
            val info = result.data
            // Missing data and entities whose isReal is false both reach the caller as null, the
            // same value a failure produces.
            callback.onResult(if (info != null && info.isReal) info else null)
        }

        override fun handleErrorCode(code: String, error: Throwable) {
            super.handleErrorCode(code, error)
            // The base handling runs first, and then the caller gets null, so it is not left
            // without an answer.
            callback.onResult(null)
        }
    }

    private class UserRemainCallback(
        private val callback: ResultCallback<PersonalAssets>
    ) : BaseResultObserver<SimpleResult<PersonalAssets>>(null, false) {
        override fun onSuccess2(result: SimpleResult<PersonalAssets>) {
            // result.data is passed on as it is and may be null; this class does not override
            // error handling, so it never calls the callback on failure.
            callback.onResult(result.data)
        }
    }

    private class GiftListCallback(
        private val isSpecial: Boolean,
        private val callback: ResultCallback<List<PoolGiftEntity>>?
    ) : BaseResultObserver<PageResult<PoolGiftEntity>>() {
        override fun onSuccess2(result: PageResult<PoolGiftEntity>) {
            // A reply without content reaches the callback as null and leaves the existing cache
            // untouched.
            if (result.hasContent) {
                val list = result.content!!
                if (isSpecial) {
                    specialGiftCache = SoftReference(list)
                } else {
                    giftCache = SoftReference(list)
                }
                callback?.onResult(list)
            } else {
                callback?.onResult(null)
            }
        }
    }

    /**
     * 关注/取关回调
     *
     * 成功后写入缓存并发送 EVENT_FOLLOW 事件。
     */
    private class FollowCallback(
        private val userId: Long,
        private val isFollow: Boolean,
        private val callback: ResultCallback<Boolean>?
    ) : BaseResultObserver<BaseResult>() {
        override fun onSuccess2(result: BaseResult) {
            // The map is created on the first success; the cache is updated before the callback,
            // toast and event, so listeners already see the new follow state.
            if (followMap == null) {
                followMap = LinkedHashMap()
            }
            followMap!![userId] = isFollow
            callback?.onResult(true)
            CommUtil.showToast(if (isFollow) "关注成功" else "已取消关注")
            AppEventCenter.getInstance().dispatch(AppEventCenter.EVENT_FOLLOW, userId, isFollow)
        }

        override fun handleErrorCode(code: String, error: Throwable) {
            super.handleErrorCode(code, error)
            // On failure followMap is left unchanged, and the caller receives false.
            callback?.onResult(false)
        }
    }
}
