/*
 * Keeps the signed-in user's state in one process-wide object: the profile, the IM account id, the
 * coin balance and the cached match scene info. The profile and IM id are mirrored to UserPrefs
 * and reloaded from there whenever the in-memory value is blank. saveLogin is the entry point
 * after authentication: it wipes the database, stores tokens, then sets the profile. The refresh
 * and edit methods go through DataCenterCache or ServerApi and report through ResultCallback; some
 * are throttled by AppConfig.checkThrottle. logout and clearSession blank every field and the
 * stored session, and the many small members at the end only forward to the core methods under
 * other names.
 */
package com.brisavex.base.model

import assets.PersonalAssets
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.module.DataCenterCache
import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.module.ModuleServices

/**
 * 用户会话管理器
 * 统一管理用户登录状态、个人信息、账户余额等
 *
 * 提供用户信息、资产、登录状态的管理功能
 */
object UserSessionManager {
    /**
     * Returns the object itself so Java callers can reach it through a static instance accessor.
     */
    @JvmStatic val instance get() = this

    /**
     * Cached result of fetchMatchSession; null until the first fetch and after any session reset,
     * and also null when the server answered without data.
     */
    @get:JvmName("matchSession")
    var matchSession: MatchSessionEntity? = null

    /** 用户个人信息 */
    @get:JvmName("userInfo") @set:JvmName("userInfo")
    var userInfo: UserInfoEntity = UserInfoEntity()
        set(value) {
            // Every assignment is persisted, including the blank entity written on logout or when
            // a session is invalid (the value itself: the getter would reload the stored one).
            field = value
            UserPrefs.userInfo = value
        }
        get() {
            // If the held entity is not real, each read re-reads UserPrefs, falling back to a
            // fresh empty entity when nothing is stored, so state survives process restarts
            // without an explicit load.
            if (!field.isReal) {
                field = UserPrefs.userInfo
                    ?: UserInfoEntity()
            }
            return field
        }


    /** 网易云信账号 ID */
    @get:JvmName("nimAccId")
    var nimAccId: String = ""
        /**
         * Only saveNimAccount and the reset paths write this, so the in-memory id and the one in
         * UserPrefs change together.
         */
        private set
        get() {
            // A blank id is treated as not loaded: each read pulls UserPrefs.nimAccId until a
            // non-blank value is found.
            if (field.isBlank()) {
                field = UserPrefs.nimAccId
            }
            return field
        }

    /** 用户资产信息 */
    var balance: PersonalAssets = PersonalAssets()
        /**
         * Replaced only by a successful refreshBalance or by a session reset; it is never mutated
         * in place.
         */
        private set

    // ==================== 登录/退出相关方法 ==================== /**

    /**
     * 保存登录信息
     * 注意：调用此方法会先清理本地用户数据，再保存 Token 并更新用户信息
     *
     * @param entity 用户信息
     * @param accessToken 访问令牌
     * @param refreshToken 刷新令牌
     */
    fun saveLogin(entity: UserInfoEntity, accessToken: String, refreshToken: String) {
        // Clearing runs before anything is stored, so rows belonging to the previous account
        // cannot survive into the new session.
        AppDatabase.clearUserData()

        // Tokens are stored together with the new uid before the profile is assigned below.
        UserPrefs.saveLogin(entity.uid, accessToken, refreshToken)

        // The setter also writes the entity to UserPrefs, so this one assignment persists the
        // profile.
        userInfo = entity
    }

    /**
     * 保存网易云信账号信息
     *
     * @param accId 云信账号
     * @param token 云信 Token
     */
    fun saveNimAccount(accId: String, token: String) {
        nimAccId = accId
        UserPrefs.saveNimAccount(accId, token)
    }

    /**
     * 校验当前会话是否有效（Token 和 UID 是否一致）
     *
     * @return true 有效，false 无效并清除会话
     */
    fun isSessionValid(): Boolean {
        // The uid stored with the tokens is compared against the uid of the cached profile.
        val realTokenUid = UserPrefs.userId

        // Both uids must be positive and equal: 42 and 42 passes, while 0 and 0 or 42 and 7 fail.
        val isValid = realTokenUid > 0 && getUid() > 0 && realTokenUid == getUid()

        if (!isValid) {
            // On failure the stored session and the profile are both blanked, so callers must
            // treat a false result as logged out.
            UserPrefs.clearSession()
            userInfo = UserInfoEntity()
        }

        return isValid
    }

    // ==================== 业务逻辑相关方法 ====================
    fun getUid(): Long = userInfo.uid

    /**
     * 检查当前登录用户是否匹配指定 UID。
     *
     * @param uid 待比对的用户 ID
     * @return true 当前用户与目标 UID 一致，否则 false
     */
    fun isCurrentUser(uid: Long): Boolean = uid == userInfo.uid

    /**
     * 检查账号是否可用（未被限制或封禁）。
     *
     * @return true 表示可以继续使用服务，false 表示受限
     */
    fun isAvailable(): Boolean {
        // All three flags must be false; any single one of them set makes the account unavailable.
        return !userInfo.isLimitAccount && !userInfo.isUnBanned && !userInfo.isBanned
    }

    /**
     * 获取用户头像地址。
     */
    fun getPhoto(): String = userInfo.photo

    /**
     * 获取当前用户手机号。
     */
    fun getPhone(): String = userInfo.phone

    /**
     * 更新当前用户手机号。
     */
    fun setPhone(phone: String){
        // This mutates the object returned by the getter, possibly one just reloaded from
        // UserPrefs, and then writes it back.
        userInfo.phone = phone
        saveUserInfo()
    }

    /**
     * 获取用户性别。
     */
    fun getSex(): Int = userInfo.sex

    /**
     * 获取用户昵称
     */
    fun getName(): String = userInfo.name

    /**
     * 检测资料是否完善（头像/生日、性别或昵称缺失）。
     */
    fun isProfileIncomplete(): Boolean {
        // True as soon as any one field is missing; a sex value of 0 or below counts as missing.
        return getPhoto().isBlank()
            || userInfo.birthday.isBlank()
            || getSex() < 1
            || getName().isBlank()
    }

    /**
     * 始终返回 true。
     */
    fun isAvailable2() = true

    fun isNormalVip(): Boolean {
        return userInfo.isNormalVip
    }
    /** 检测当前用户是否为女性用户。 */
    val isFemaleUser get() = userInfo.isFemale

    /** 检测当前用户是否为男性用户。 */
    val isMale2 get() = userInfo.isMale

    /** 是否具备性别资料（男女任一即可）。 */
    val hasGender get() = userInfo.isMale || userInfo.isFemale

    // ==================== 个人信息管理 ==================== /**

    /**
     * 保存个人信息到本地
     */
    fun saveUserInfo() {
        // Writes whatever the getter returns, so in-place edits to userInfo are lost unless this
        // runs afterwards.
        UserPrefs.userInfo = userInfo
    }

    /**
     * 清除登录状态并通知相关模块（登出）
     *
     * @param notifyModules 是否通知其他模块（如IM等）执行登出逻辑
     * @param notifyServer 是否通知服务器
     */
    fun logout(notifyModules: Boolean = false, notifyServer: Boolean = false) {
        // The logged-out dispatch goes out before any server call and before local state is wiped.
        ModuleDispatcher.dispatchLogChanged(false)
        if (notifyServer) {
            // Only requested here; local reset below does not wait for the server's answer.
            ServerApi.logout()
        }
        // notifyModules is passed on as ModuleServices.logout's flag.
        resetSession(notifyModules)
    }

    /**
     * 设置是否开启匹配
     *
     * @param isMatchOpen true 开启，false 关闭
     */
    fun setMatchOpen(isMatchOpen: Boolean) {
        // Shares its key with the isMatchOpen getter below, which defaults to true when the key
        // was never written.
        UserPrefs.putBoolean("user_isMatchOpen", isMatchOpen)
    }

    /**
     * 检查是否开启匹配
     *
     * @return true 开启，false 关闭
     */
    val isMatchOpen: Boolean
        get() = UserPrefs.getBoolean("user_isMatchOpen", true)

    // ==================== 资产管理 ====================

    /**
     * 获取用户余额
     *
     * @return 当前余额
     */
    fun getBalanceAmount(): Int = balance.coin

    /**
     * 刷新用户余额（从服务器获取最新数据）
     *
     * @param callback 回调函数，可为 null
     */
    fun refreshBalance(callback: ResultCallback<PersonalAssets>? = null) {
        // The throttle key is specific to the balance, so it does not block refreshUserInfo.
        val key = "UserConfig_updateBalance"
        // 节流，避免频繁调用
        if (AppConfig.checkThrottle(key)) {
            // Runs only when the throttle lets it through; otherwise the cached balance is
            // returned straight away without a request.
            DataCenterCache.userRemain { data ->
                if (data != null) {
                    // Only non-null data replaces the balance and posts BALANCE_CHANGED; a null
                    // answer leaves the cache and listeners untouched.
                    balance = data
                    callback?.onResult(data)
                    // 发送余额变更事件
                    AppEventCenter.get().post(AppEventCenter.BALANCE_CHANGED)
                } else {
                    callback?.onResult(balance)
                }
            }
        } else {
            callback?.onResult(balance)
        }
    }


    /**
     * 重置会话数据
     *
     * @param resetIm 是否通知其他模块执行登出
     */
    private fun resetSession(resetIm: Boolean) {
        // Blanks every cached field first so that the getters fall back to UserPrefs, which is
        // then cleared.
        matchSession = null
        balance = PersonalAssets()
        nimAccId = ""
        userInfo = UserInfoEntity()
        UserPrefs.clearSession()
        // resetIm decides whether other modules also run their logout logic.
        ModuleServices.logout(resetIm)
    }

    fun fetchMatchSession(ignoreCache: Boolean = false, callback: ResultCallback<MatchSessionEntity>? = null) {
        // A cached value is answered synchronously and no request is sent; pass ignoreCache to
        // force a new fetch.
        if (matchSession != null && !ignoreCache) {
            callback?.onResult(matchSession)
            return
        }
        // The result reaches the caller only through MatchSceneCallback, which also updates the
        // cache.
        ServerApi.get("/service/match/match-scene-info.htm", observer = MatchSceneCallback(callback))
    }

    private class MatchSceneCallback(
        private val callback: ResultCallback<MatchSessionEntity>?
    ) : BaseResultObserver<SimpleResult<MatchSessionEntity>>() {

        override fun onSuccess2(result: SimpleResult<MatchSessionEntity>) {
            // A null data field also overwrites the cache, so later canMatch checks see no scenes.
            matchSession = result.data
            callback?.onResult(matchSession)
        }

        override fun handleErrorCode(code: String, error: Throwable) {
            super.handleErrorCode(code, error)
            // After the base error handling, the caller gets the previous cached value, which may
            // be null.
            callback?.onResult(matchSession)
        }
    }

    // ==================== 配置更新 ====================

    /**
     * 刷新当前用户信息
     *
     * @param callback 回调函数，可为 null
     */
    fun refreshUserInfo(callback: ResultCallback<UserInfoEntity>? = null) {
        // Uses its own throttle key, independent of refreshBalance.
        val key = "UserConfig_updateSelf"
        // When the throttle rejects the call, no request is made and the callback is not invoked
        // at all.
        if (AppConfig.checkThrottle(key)) {
            DataCenterCache.loadUserInfo(getUid()) { data ->
                handleUserInfo(callback, data)
            }
        }
    }

    /**
     * 编辑用户个人资料
     *
     * @param birthday 生日（可选）
     * @param hometownProvince 家乡省份（可选）
     * @param hometownCity 家乡城市（可选）
     * @param education 学历（可选）
     * @param sex 性别（可选）
     * @param height 身高（可选）
     * @param weight 体重（可选）
     * @param name 昵称（可选）
     * @param photo 头像（可选）
     * @param profession 职业（可选）
     * @param textSignature 签名（可选）
     * @param annualIncome 年收入（可选）
     * @param callback 回调函数
     */
    fun editUser(
        birthday: String? = null,
        hometownProvince: String? = null,
        hometownCity: String? = null,
        education: String? = null,
        height: Int = 0,
        sex: Int = 0,
        photo: String? = null,
        name: String? = null,
        profession: String? = null,
        textSignature: String? = null,
        weight: Int = 0,
        annualIncome: Int = -1,
        callback: ResultCallback<UserInfoEntity>? = null
    ) {
        // 构建请求参数
        val params: MutableMap<String, Any> = LinkedHashMap()
        // Each field is sent only when it carries a value; null or blank strings are left out.
        if (!birthday.isNullOrBlank()) params["birthday"] = birthday
        if (!hometownProvince.isNullOrBlank()) params["hometownProvince"] = hometownProvince
        if (!hometownCity.isNullOrBlank()) params["hometownCity"] = hometownCity
        if (!education.isNullOrBlank()) params["education"] = education
        // Numeric fields use sentinels: height and weight only when above 0, sex whenever nonzero
        // (so negative values are sent), annualIncome only above 0, so its default of -1 and also
        // 0 are omitted.
        if (height > 0) params["height"] = height
        if (sex != 0) params["sex"] = sex
        if (!name.isNullOrBlank()) {
            // 移除昵称中的空格
            val trimName = name.replace("\\s*".toRegex(), "")
            params["name"] = trimName
        }
        if (!photo.isNullOrBlank()) params["photo"] = photo
        if (!profession.isNullOrBlank()) params["profession"] = profession
        if (!textSignature.isNullOrBlank()) params["textSignature"] = textSignature
        if (weight > 0) params["weight"] = weight
        if (annualIncome > 0) params["annualIncome"] = annualIncome

        // 发送请求
        ServerApi.postParams("/api/user/editUser",params, EditUserCallback(callback))
    }

    private class EditUserCallback(
        private val callback: ResultCallback<UserInfoEntity>?
    ) : BaseResultObserver<SimpleResult<UserInfoEntity>>(){
        override fun onSuccess2(  res: SimpleResult<UserInfoEntity>) {
            // The server's profile is applied only if it is real and the local profile is too, so
            // an edit that completes after logout does not restore a profile.
            if (res.data != null && res.data!!.isReal) {
                // 更新本地用户信息
                if (userInfo.isReal) {
                    userInfo = res.data!!
                }
                AppEventCenter.get().post(AppEventCenter.USER_INFO_CHANGED)
            }
            // Persists the current profile even when the response carried no usable data.
            saveUserInfo()
            // The raw response data is passed on, which may be null or a non-real entity.
            callback?.onResult(res.data)
        }

        override fun handleErrorCode(code: String, error: Throwable) {
            super.handleErrorCode(code, error)
            // Any error reaches the caller as a null result after the base handling has run.
            callback?.onResult(null)
        }

    }

    /**
     * 是否可以匹配（有介绍场景 + 账号正常 + 扩展卡）
     */
    fun canMatch(): Boolean {
        // Reads only the cached matchSession; nothing is fetched here, so it is false until
        // fetchMatchSession has stored scenes.
        val scenes = matchSession?.introScenes
        val hasScene = !scenes.isNullOrEmpty()
        val accountOk = isAvailable()
        return hasScene && accountOk && userInfo.hasExtendCard
    }

    fun checkIntroScenes(block: ResultCallback<Boolean?>) {
        // Uses the cache when present; a failed fetch yields the old cache, and a null value
        // counts as having no scenes.
        fetchMatchSession {
            val scenes = it?.introScenes
            val hasScene = !scenes.isNullOrEmpty()
            block.onResult(hasScene)
        }
    }


    private class ChildExistCallback(
        private val callback: ResultCallback<Boolean>
    ) : BaseResultObserver<
            SimpleResult<Int>>() {
        override fun onSuccess2(  res: SimpleResult<Int>) {
            // Only a data value of exactly 1 counts as existing; null, 0 or any other number gives
            // false.
            callback.onResult(res.data != null && 1 == res.data)
        }
        override fun handleErrorCode(code: String, error: Throwable) {
            // Errors map to false without calling the base handler.
            callback.onResult(false)
        }


    }

    /**
     * 检测孩子是否存在
     *
     * @param callback 回调函数
     */
    fun checkChildExists(callback: ResultCallback<Boolean>) {
        // Sends a POST with no body; the answer arrives through ChildExistCallback.
        ServerApi.postRaw("/api/user/child/exist", null, ChildExistCallback(callback))
    }

    /**
     * 处理用户信息更新
     */
    private fun handleUserInfo(callback: ResultCallback<UserInfoEntity>?, data: UserInfoEntity?) {
        // 仅真实用户才更新 userInfo
        if (data != null && data.isReal) {
            // A null or non-real result leaves the cached profile in place, yet the callback and
            // the event below still fire.
            userInfo = data
        }

        // 回调通知
        callback?.onResult(data)

        // 发送事件，通知界面刷新
        AppEventCenter.get().post(AppEventCenter.USER_INFO_CHANGED)
    }

    // 其他调用处使用的名称
    fun getUserInfo() = userInfo
    /**
     * Goes through the persisting setter, like every other profile assignment.
     */
    fun setUserInfo(info: UserInfoEntity) { userInfo = info }
    fun getNimAccId() = nimAccId
    fun getMatchSession() = matchSession
    /**
     * The explicit JVM name avoids a clash between the generated property getter and the existing
     * getUid() method; the same applies to the other renamed properties below.
     */
    val uid: Long @JvmName("uidValue") get() = getUid()
    val uid2 @JvmName("uid2Value") get() = getUid()
    fun getUid2() = getUid()
    val photo @JvmName("photoValue") get() = getPhoto()
    val photo2 @JvmName("photo2Value") get() = getPhoto()
    fun getPhoto2() = getPhoto()
    fun getAvatarUrl() = getPhoto()
    val phone @JvmName("phoneValue") get() = getPhone()
    val phone2 @JvmName("phone2Value") get() = getPhone()
    fun getPhone2() = getPhone()
    fun setPhone2(phone: String) = setPhone(phone)
    val sex @JvmName("sexValue") get() = getSex()
    val sex2 @JvmName("sex2Value") get() = getSex()
    fun getSex2() = getSex()
    fun getUserName() = getName()
    fun isNormalVip2() = isNormalVip()
    val isNormalVip2: Boolean @JvmName("normalVip2Value") get() = isNormalVip()
    fun hasGender() = hasGender
    fun saveNimAccount2(accId: String, token: String) = saveNimAccount(accId, token)
    fun reloadUserInfo(callback: ResultCallback<UserInfoEntity>? = null) = refreshUserInfo(callback)

    /** 登录后初始化会话：匹配信息、金币余额与个人资料 */
    fun initSession() = fetchMatchSession(true).also { refreshBalance() }
    /**
     * Goes through refreshUserInfo's throttle, so a call soon after another refresh does nothing.
     */
    fun initProfile() = refreshUserInfo()

    /** 清除本地会话；toLogin 为 true 时退出并回到登录页 */
    fun clearSession(toLogin: Boolean = false) {
        // With toLogin set this runs logout with defaults, so modules and the server are not
        // notified; without it, no logout dispatch is sent either.
        if (toLogin) return logout()
        matchSession = null
        balance = PersonalAssets()
        nimAccId = ""
        userInfo = UserInfoEntity()
        UserPrefs.clearSession()
    }

    /**
     * Always clears without logging out, since toLogin defaults to false.
     */
    fun clear() = clearSession()

    /**
     * Reading this property has the same side effect as the method: an invalid session gets wiped.
     */
    val isSessionValid: Boolean @JvmName("sessionValid") get() = isSessionValid()
    val isProfileIncomplete: Boolean @JvmName("profileIncomplete") get() = isProfileIncomplete()

    /** 重置会话，默认退出并回到登录页 */
    fun resetSession(goLogin: Boolean = true, jumpToLogin: Boolean = goLogin) = clearSession(jumpToLogin)

    /**
     * Forwards every argument by position; the order here matches editUser's parameter list, so
     * reordering either side would swap fields.
     */
    fun updateProfile(
        birthday: String?, hometownProvince: String?, hometownCity: String?, education: String?, height: Int, sex: Int,
        photo: String?, name: String?, profession: String?, textSignature: String?, weight: Int, annualIncome: Int,
        callback: ResultCallback<UserInfoEntity>? = null
    ) = editUser(birthday, hometownProvince, hometownCity, education, height, sex, photo, name, profession,
        textSignature, weight, annualIncome, callback)

    /** 修改个人资料，只发送给出的字段（调用处的参数名不同，同义参数取先给出的） */
    fun updateUserInfo(
        birthday: String? = null, nickName: String? = null, textSignature: String? = null, avatar: String? = null,
        photo: String? = avatar, sex: Int = 0, birth: String? = birthday, gender: Int = sex, photoUrl: String? = photo,
        nickname: String? = nickName, callback: ResultCallback<in UserInfoEntity>? = null
    ) = editUser(birthday = birth, sex = gender, photo = photoUrl, name = nickname, textSignature = textSignature,
        callback = callback?.let { cb -> ResultCallback<UserInfoEntity> { cb.onResult(it) } })
}
