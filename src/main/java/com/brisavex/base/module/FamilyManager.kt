/*
 * Keeps the user's current family in memory and mirrors its ID and room ID into LocalInfo, so
 * currentFamilyId and currentRoomId still answer when no entity is cached. loadCurrentFamily runs
 * a two-step fetch: first the member record for UserSessionManager.uid, then the family detail for
 * the ID in that record. The member data is merged onto the detail before setCurrentFamily caches
 * and persists it. Fetches for other families go through onFamilyFetched without replacing the
 * current one. The nested FamilyApi posts form requests and turns both errors and successes into
 * one callback with a nullable result.
 */
package com.brisavex.base.module

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ErrorToggleObserver
import com.brisavex.base.model.LocalInfo
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.model.entity.family.ReceptionEntity

/**
 * 家族状态管理单例：维护当前家族、房间、接待信息与特权信息。
 *
 * **上下游关系**
 * - 下游：[LocalInfo] 存储家族相关偏好；[FamilyApi] 网络接口。
 *
 * **核心策略**
 * - 状态维护：缓存当前家族与接待信息。
 * - 使用 [pendingAvatarUpdates] 记录待更新的头像。
 * - 家族变更时调用 [onFamilyChanged] 扩展点（预留）。
 */
object FamilyManager {
    /** 当前家族实体。 */
    var currentFamily: FamilyEntity? = null
        /**
         * The setter is private, so in this object only setCurrentFamily, clearCurrentFamily and
         * reset change the cached family.
         */
        private set

    /** 上次访问的家族实体。 */
    private var lastFamily: FamilyEntity? = null

    /** 当前房间接待信息。 */
    private var receptionEntity: ReceptionEntity? = null

    /** 历史房间接待信息。 */
    private var lastReception: ReceptionEntity? = null

    /** 按等级缓存的家族特权。 */
    private var privilegesByLevel: MutableMap<Int, PrivilegeEntity> = mutableMapOf()

    /** 按家族缓存的特权列表。 */
    private var privilegesByFamily: MutableMap<Long, MutableList<PrivilegeEntity>> = mutableMapOf()

    /** 等待更新的头像列表。 */
    private var pendingAvatarUpdates: MutableList<String>? = null

    /** 默认名称。 */
    var defaultRoomName = "示例家园"
        private set

    /**
     * 读取话题接待信息。
     */
    fun queryReception(isUpdate: Boolean, roomId: String, callback: ResultCallback<ReceptionEntity?>) {
    }

    /**
     * 家族变更后的回调。
     */
    private fun onFamilyChanged(entity: FamilyEntity, isCurrentUser: Boolean) {
        // 预留扩展逻辑
    }

    /** 查找接待席位辅助方法，目前总是返回 null。 */
    fun findReception(roomId: String, forCurrent: Boolean): ReceptionEntity? {
        return null
    }

    /** 设置当前房间号。 */
    fun setCurrentRoom(roomId: String) {
        // This is the key that currentRoomId falls back to when no family entity is cached.
        LocalInfo.putString("family_currentFamilyRoom", roomId)
    }

    /** 标记是否今日首次聊天。 */
    fun setFirstChatToday(isFirst: Boolean) {
        // The flag is stored under the key that isFirstChatToday reads back through checkDayOnce.
        LocalInfo.markDayOnce("family_isFamilyTodayFirstChat", isFirst)
    }

    /** 清空当前家族状态。 */
    fun clearCurrentFamily() {
        currentFamily = null
        // Only the in-memory family is dropped; the persisted ID and room stay in LocalInfo, so
        // currentFamilyId can still return the saved ID afterwards, unlike after reset.
        setFirstChatToday(true)
    }

    /** 当前家族 ID（若为空返回 -1）。 */
    val familyId: Long
        get() = currentFamily?.familyId ?: -1

    /** 是否仍在家族中。 */
    val inFamily: Boolean
        get() = (currentFamily?.familyId ?: 0L) > 0

    /** 设置当前家族并触发回调。 */
    fun setCurrentFamily(family: FamilyEntity?) {
        // A null or invalid entity is ignored silently, so the previous family stays cached.
        if (family != null && family.isValid) {
            currentFamily = family
            // The ID and room are persisted before onFamilyChanged runs, so the hook already sees
            // the stored values.
            saveFamilyId(family.familyId)
            setCurrentRoom(family.roomId)
            onFamilyChanged(family, true)
        }
    }

    /** 当前家族 ID，无缓存实体时读取本地存储。 */
    val currentFamilyId: Long
        get() = currentFamily?.familyId ?: LocalInfo.getLong("family_currentFamilyId", -1L)

    /** 家族房间 ID */
    val currentRoomId: String
        get() = currentFamily?.roomId ?: LocalInfo.getString("family_currentFamilyRoom")

    /** 是否今日首次聊天。 */
    val isFirstChatToday: Boolean
        get() = LocalInfo.checkDayOnce("family_isFamilyTodayFirstChat")

    /** 保存当前家族 ID。 */
    fun saveFamilyId(familyId: Long) {
        // currentFamilyId reads this key, and reset writes -1 here.
        LocalInfo.putLong("family_currentFamilyId", familyId)
    }

    /** 获取自身成员信息。 */
    val selfMember: FamilyEntity.Member?
        get() = currentFamily?.selfMember

    /**
     * 根据 UID 获取对应家族权利。
     */
    fun getPrivilege(uid: Long): PrivilegeEntity? {
        // The result is null when there is no current family, when the uid is not a member, or
        // when privilegesByLevel holds no entry for that member's level.
        val member = currentFamily?.getMember(uid)
        if (member != null) {
            return privilegesByLevel[member.getLevel()]
        }
        return null
    }

    /**
     * 懒加载当前家族成员，刷新端数据。
     */
    fun loadCurrentFamily(callback: ResultCallback<FamilyEntity?>?, forceRefresh: Boolean) {
        // A cache hit needs a non-empty member list, so a cached family with no members still goes
        // to the network even when forceRefresh is false.
        if (!forceRefresh) {
            val members = currentFamily?.members
            if (!members.isNullOrEmpty()) {
                callback?.onResult(currentFamily)
                return
            }
        }
        // The lookup uses the session uid because the family ID is only known once this response
        // arrives.
        FamilyApi.fetchFamilyMember(UserSessionManager.uid, false) { entity ->
            resolveFamilyMembers(callback, entity)
        }
    }

    /** 刷新成员后把结果返回调用方。 */
    private fun resolveFamilyMembers(callback: ResultCallback<FamilyEntity?>?, family: FamilyEntity?) {
        // A null or invalid member response ends the chain with null and leaves currentFamily
        // untouched.
        if (family != null && family.isValid) {
            // fetchFamily routes through onFamilyFetched first. On a first load familyId is -1, so
            // that step only calls onFamilyChanged(false), and mergeMemberAndNotify then makes the
            // family current.
            fetchFamily(family.familyId) { entity ->
                mergeMemberAndNotify(family, callback, entity)
            }
        } else {
            callback?.onResult(null)
        }
    }

    /** 合并成员信息并通知回调。 */
    private fun mergeMemberAndNotify(
        membersEntity: FamilyEntity,
        callback: ResultCallback<FamilyEntity?>?,
        family: FamilyEntity?,
    ) {
        if (family != null && family.isValid) {
            // The member field from the member response overwrites the one on the detail entity
            // before it is cached.
            family.member = membersEntity.member
            setCurrentFamily(family)
        }
        // The callback gets the detail entity even when it is invalid, and null only if the detail
        // request failed.
        callback?.onResult(family)
    }

    /**
     * 获取指定家族详情。
     */
    fun fetchFamily(familyId: Long, callback: ResultCallback<FamilyEntity?>?) {
        // Errors are not shown to the user here because showError is false.
        FamilyApi.fetchFamilyDetail(familyId, false) { family ->
            onFamilyFetched(familyId, callback, family)
        }
    }

    /** 根据返回结果更新缓存与回调。 */
    private fun onFamilyFetched(familyId: Long, callback: ResultCallback<FamilyEntity?>?, family: FamilyEntity?) {
        if (family != null && family.isValid) {
            // For the current family, the member field already held is carried onto the fresh
            // detail before it replaces the cache.
            if (isCurrentFamily(familyId)) {
                family.member = currentFamily?.member
                setCurrentFamily(family)
            } else {
                onFamilyChanged(family, false)
            }
        }
        // The raw result goes to the callback whether or not it is valid.
        callback?.onResult(family)
    }

    val lastEnteredFamily: FamilyEntity?
        get() = lastFamily

    val lastEnteredFamilyReception: ReceptionEntity?
        get() = lastReception

    val selfReception: ReceptionEntity?
        get() = receptionEntity

    /** 判断给定 familyId 是否为当前家族。 */
    fun isCurrentFamily(familyId: Long): Boolean {
        // -1 is the value familyId returns when nothing is cached. Without the first check,
        // isCurrentFamily(-1) with no family would be true.
        return familyId != -1L && familyId == this.familyId
    }

    /** 记录待更新的家族头像，格式为 familyId$$avatar，不重复添加。 */
    fun addPendingAvatar(familyId: Long, avatar: String) {
        // The list is created on first use.
        if (pendingAvatarUpdates == null) {
            pendingAvatarUpdates = ArrayList()
        }
        // The escaped dollar signs are literal, so family 12 with avatar "a.png" gives the entry
        // "12$$a.png".
        val entry = "$familyId\$\$$avatar"
        // The whole string is compared, so the same family with a different avatar is added as a
        // separate entry.
        if (!pendingAvatarUpdates!!.contains(entry)) {
            pendingAvatarUpdates!!.add(entry)
        }
    }

    /** 回到默认状态。 */
    fun reset() {
        // Unlike clearCurrentFamily, reset also overwrites the persisted ID with -1 and blanks the
        // persisted room; it leaves the first-chat flag alone.
        saveFamilyId(-1L)
        setCurrentRoom("")
        currentFamily = null
    }

    /**
     * 上报家族事件：type 大于 0 时更新热度（type 为 6 时另同步 IM 信息），type 为 -1 时更新成员活跃度。
     */
    fun reportFamilyEvent(type: Int, familyId: Long) {
        // Non-positive family IDs report nothing.
        if (familyId > 0L) {
            if (type > 0) {
                // The single ID is wrapped in a list; updateFamilyHot sends it as "[12]".
                FamilyApi.updateFamilyHot(type, mutableListOf(familyId))
                if (type == 6) {
                    FamilyApi.sendImUpdate(familyId)
                }
            } else if (type == -1) {
                FamilyApi.updateMemberActive(familyId)
            }
        }
    }

    /**
     * 家族相关 API，包装网络请求。
     */
    object FamilyApi : BaseApi() {
        /**
         * 拉取家族详情。
         */
        fun fetchFamilyDetail(
            familyId: Long,
            showError: Boolean,
            callback: ResultCallback<FamilyEntity?>,
        ) {
            // The family ID is sent as a string form field, and the response is handled by
            // FamilyDetailObserver.
            post(
                "/service/family/family-detail.htm",
                mapOf("family_id" to familyId.toString()),
                FamilyDetailObserver(showError, callback),
            )
        }

        /** 家族详情响应的回调包装。 */
        class FamilyDetailObserver(
            showLoading: Boolean,
            private val callback: ResultCallback<FamilyEntity?>,
        ) : BaseResultObserver<SimpleResult<FamilyEntity>>(null, showLoading) {
            /**
             * Every error code reaches the callback as null, so callers handle a failure the same
             * way as a missing entity.
             */
            override fun handleErrorCode(errCode: String, e: Throwable) {
                callback.onResult(null)
            }

            override fun onSuccess2(result: SimpleResult<FamilyEntity>) {
                // The payload is passed on without an isValid check; FamilyManager's handlers do
                // that check.
                callback.onResult(result.getData())
            }
        }

        /**
         * 拉取家族成员详情。
         */
        fun fetchFamilyMember(
            uid: Long,
            showError: Boolean,
            callback: ResultCallback<FamilyEntity?>,
        ) {
            // The uid is sent under friend_uid.
            post(
                "/service/family/family-member-retrieve.htm",
                mapOf("friend_uid" to uid.toString()),
                FamilyMemberObserver(showError, callback),
            )
        }

        /** 家族成员接口的回调包装。 */
        class FamilyMemberObserver(
            showLoading: Boolean,
            private val callback: ResultCallback<FamilyEntity?>,
        ) : BaseResultObserver<SimpleResult<FamilyEntity>>(null, showLoading) {
            /**
             * Errors map to null, as in FamilyDetailObserver.
             */
            override fun handleErrorCode(errCode: String, e: Throwable) {
                callback.onResult(null)
            }

            override fun onSuccess2(result: SimpleResult<FamilyEntity>) {
                callback.onResult(result.getData())
            }
        }

        /**
         * 更新成员活跃度。
         */
        fun updateMemberActive(familyId: Long) {
            // Fire-and-forget: ErrorToggleObserver handles the response and no result reaches the
            // caller.
            post(
                "/service/family/member-active.htm",
                mapOf("family_id" to familyId.toString()),
                ErrorToggleObserver(),
            )
        }

        /** 上传家族热度数据。 */
        fun updateFamilyHot(category: Int, ids: MutableList<Long>) {
            // joinToString uses ", " by default, so IDs 3 and 7 are sent as "[3, 7]".
            post(
                "/service/family/family-hot-update.htm",
                mapOf(
                    "type" to category.toString(),
                    "family_id_json" to ids.joinToString(prefix = "[", postfix = "]")
                ),
                ErrorToggleObserver(),
            )
        }

        /** 同步 IM 信息。 */
        fun sendImUpdate(familyId: Long) {
            // Fire-and-forget like the other update calls; nothing is returned to the caller.
            post(
                "/service/family/family-im-update.htm",
                mapOf("family_id" to familyId.toString()),
                ErrorToggleObserver(),
            )
        }
    }
}
