/*
 * Collects the account endpoints in one singleton. Each method builds a string-keyed parameter map
 * and hands it, with the caller's observer, to one of the inherited BaseApi request helpers
 * (postApi, postRaw, post, get or fetch), so results reach the caller only through that observer.
 * updateExtendCard reads the cached session user to choose its endpoint. The two third-party calls
 * wait for AppProxy.fetchToken and send only from inside its callback. Passwords go through
 * StringUtils.encodePassword before sending, and several phone requests add a fixed nation_code.
 */
package account.api

import com.brisavex.account.model.entity.BindThirdEntity
import com.brisavex.account.model.entity.LoginUserData
import com.brisavex.account.model.entity.MobileVerify
import com.brisavex.account.model.entity.NimAccInfo
import com.brisavex.account.model.entity.ThirdInfo
import com.brisavex.base.app.AppProxy
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ErrorToggleObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.ExtendCard
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.ExtendCardTag
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtils

/**
 * 个人 接口
 */
object AccountApi : BaseApi() {
    /**
     * Exposes the object itself as a static getter, so Java callers can write
     * AccountApi.getInstance() and get the same single instance that Kotlin code reaches by name.
     */
    @JvmStatic val instance get() = this

    /**
     * 移动手机 直接登录验证码 接口
     * [mobile] 手机号
     * [smsCode] 验证码
     */
    fun loginByMobile(
        mobile: String,
        smsCode: String,
        observer: BaseResultObserver<SimpleResult<LoginUserData>>
    ) {
        // Sends the SMS code under the key "code" through postApi, while the /service endpoints
        // below send it as "sms_code"; keep each key matched to its endpoint.
        postApi(
            "/api/user/login/login", mapOf(
                "phone" to mobile,
                "code" to smsCode
            ), observer
        )
    }

    /**
     * 清除用户数据 接口
     */
    fun cleanUser(observer: BaseResultObserver<BaseResult>) {
        get("/service/user/user-clean.htm", observer = observer)
    }



    /**
     * 上报NIM账号信息
     */
    fun getNetEaseInfo(observer: BaseResultObserver<SimpleResult<NimAccInfo>>) {
        // Both nickname and photo are sent as empty strings; the NimAccInfo result comes back only
        // through the observer.
        postApi("/api/chat/getUserNetEaseInfo", mapOf( "nickname" to "", "photo" to ""), observer)
    }

    /**
     * 发送验证码接口
     * mobile:手机号
     */
    fun sendPhoneCode(mobile: String, observer: BaseResultObserver<BaseResult>) {
        // Uses postRaw with the same kind of map, unlike the other phone-related calls, which use
        // post or postApi.
        postRaw("/api/user/phoneCode/send", mapOf("phone" to mobile), observer)
    }

    /**
     * 设置用户自定义标签
     */
    fun insertExtendTag(type: Int, tagName: String, observer: BaseResultObserver<SimpleResult<ExtendTag>>) {
        // Every parameter map here holds string values, so numeric arguments such as type are
        // converted with toString; tag_id, sex and login_type below follow the same rule.
        post("/service/extend/extend-tag-insert.htm", mapOf("type" to type.toString(), "tag_name" to tagName), observer)
    }

    /**
     * 移除用户自定义标签
     */
    fun removeExtendTag(tagId: Long, observer: BaseResultObserver<BaseResult>) {
        post("/service/extend/extend-tag-remove.htm", mapOf("tag_id" to tagId.toString()), observer)
    }

    /**
     * 获取预设 标签 列表 接口
     */
    fun retrieveExtendTags(observer: BaseResultObserver<SimpleResult<ExtendCardTag>>) {
        get("/service/extend/extend-tags-retrieve.htm", observer = observer)
    }

    /**
     * 重置绑定手机号 接口
     *
     * [phone] 手机号
     * [code] 验证码
     */
    fun changeBindMobile(phone: String, code: String, observer: BaseResultObserver<BaseResult>) {
        // The type is fixed to "1" and the SMS code goes out as sms_code alongside the new phone.
        post(
            "/service/user/change-bind-mobile.htm",
            mapOf("type" to "1", "phone" to phone, "sms_code" to code),
            observer
        )
    }

    /**
     * 更新角色扩展标签 接口
     */
    fun updateExtendCard(tags: List<Long>, observer: BaseResultObserver<BaseResult>) {
        // The tag ids are wrapped under "myTags" and serialized by JsonUtil into one string, so
        // the server receives a single card_json field; for tags 3 and 7, card_json holds myTags
        // mapped to that two-element list.
        val cardParams = mapOf("myTags" to tags)
        val newCard = mapOf("card_json" to JsonUtil.toJson(cardParams))

        // The endpoint is chosen from the locally cached session user, not from a server lookup: a
        // null extendCard, or one whose isReal() is false, goes to insert, and otherwise to
        // update.
        val extendCard: ExtendCard? = UserSessionManager.getUserInfo().extendCard
        if (extendCard != null && extendCard.isReal()) {
            post("/service/extend/extend-card-update.htm", newCard, observer)
        } else {
            post("/service/extend/extend-card-insert.htm", newCard, observer)
        }
    }

    /**
     * 判断密码是否存在
     */
    fun judgePassword(observer: BaseResultObserver<SimpleResult<Boolean>>) {
        get("/service/user/password-judge.htm", observer = observer)
    }

    /**
     * 重置密码 接口(带旧密码校验)
     *
     * [type] 类型
     * [phone] 手机号
     * [newPwd] 新密码
     * [oldPwd] 旧密码
     */
    fun resetPasswordWithOldPassword(
        type: Int, phone: String, newPwd: String,
        oldPwd: String?, observer: BaseResultObserver<BaseResult>,
    ) {
        // A null or blank old password is sent as an empty string without encoding, so oldPwd "  "
        // yields old_password ""; new_password is always encoded.
        post(
            "/service/user/password-reset.htm",
            mapOf(
                "type" to type.toString(),
                "phone" to phone,
                "nation_code" to "86",
                "old_password" to (oldPwd?.takeIf { it.isNotBlank() }?.let { StringUtils.encodePassword(it) } ?: ""),
                "new_password" to StringUtils.encodePassword(newPwd)
            ), observer
        )
    }

    /**
     * 重置密码 接口(短信验证)
     *
     * [mobile] 手机号
     * [smsCode] 验证码
     * [password] 新密码
     */
    fun resetPasswordBySms(mobile: String, smsCode: String, password: String, observer: BaseResultObserver<BaseResult>) {
        // Shares the password-reset endpoint with resetPasswordWithOldPassword but sends sms_code
        // instead of type and old_password.
        post(
            "/service/user/password-reset.htm",
            mapOf(
                "phone" to mobile,
                "sms_code" to smsCode,
                "new_password" to StringUtils.encodePassword(password),
                "nation_code" to "86"
            ), observer
        )

    }

    /**
     * 获取用户名
     */
    fun getUserName(observer: BaseResultObserver<SimpleResult<String?>>) {
        // Passes null as the parameters, so the request carries no fields of its own.
        fetch("/api/user/getUserName", null, observer)
    }

    /**
     * 解绑第三方 接口
     *
     * [loginType] 登录类型
     * [openId] openid
     */
    fun dismissThirdParty(loginType: Int, openId: String, observer: BaseResultObserver<BaseResult>) {
        // The login type and openId together identify which third-party binding to remove.
        post(
            "/service/user/third-party-dismiss.htm",
            mapOf("login_type" to loginType.toString(), "open_id" to openId), observer
        )
    }

    /**
     * 获取已绑定的第三方账户 接口
     */
    fun getThirdPartyBindList(observer: BaseResultObserver<PageResult<BindThirdEntity>>) {
        get("/service/user/third-party-bind-retrieve.htm", observer = observer)
    }

    /**
     * 第三方创建账号绑定手机号 接口
     *
     * [mobile] 手机号
     * [smsCode] 验证码
     */
    fun bindThirdPartyMobile(mobile: String, smsCode: String, observer: BaseResultObserver<BaseResult>) {
        // Uses the same fixed type "1" as changeBindMobile, plus a nation_code.
        post(
            "/service/user/third-party-bind-mobile.htm",
            mapOf("type" to "1", "phone" to mobile, "sms_code" to smsCode, "nation_code" to "86"),
            observer
        )
    }

    /**
     * 验证第三方：openId 是否存在 绑定手机号信息
     *
     * [openId] openid
     * [unionId] union id
     */
    fun verifyOpenId(openId: String, unionId: String, observer: BaseResultObserver<SimpleResult<MobileVerify>>) {
        post(
            "/service/user/openid-verify.htm",
            mapOf("open_id" to openId, "union_id" to unionId), observer
        )
    }


    /**
     * 用户性别修改
     */
    fun updateUserSex(sex: Int, observer: BaseResultObserver<BaseResult>) {
        post("/service/user/user-sex-update.htm", mapOf("sex" to sex.toString()), observer)
    }


    /**
     * 第三方登录 接口
     */
    fun loginThirdParty(info: ThirdInfo, observer: BaseResultObserver<SimpleResult<LoginUserData>>) {
        // Nothing is sent until fetchToken invokes its callback, and the request is made from
        // inside that callback.
        AppProxy.fetchToken { token ->
            val params = info.getLoginMap()
            // Writing into the returned map requires getLoginMap to return a mutable map; the
            // token is added under guardian_token.
            params["guardian_token"] = token
            post("/service/user/third-party-login.htm", params, observer)
        }
    }

    /**
     * 第三方绑定 接口
     */
    fun bindThirdParty(info: ThirdInfo, observer: BaseResultObserver<BaseResult>?) {
        AppProxy.fetchToken { token ->
            val params = info.getBindMap()
            params["guardian_token"] = token
            // A null observer is replaced with ErrorToggleObserver(true), so callers may send the
            // bind request without handling its result.
            post("/service/user/third-party-bind.htm", params, observer ?: ErrorToggleObserver(true))
        }
    }

    /**
     * 获取队伍锁定状态
     */
    fun getMatchUserLock(observer: BaseResultObserver<SimpleResult<Int>>) {
        get("/service/match/match-user-lock-retrieve.htm", observer = observer)
    }

    /**
     * 更新队伍锁定状态
     */
    fun setMatchUserLock(lock: Boolean) {
        get(if (lock) "/service/match/match-user-unlock.htm" else "/service/match/match-user-lock.htm", observer = ErrorToggleObserver())
    }

    /**
     * 修改绑定手机号时 检验手机号和验证码是否对应 接口
     *
     * [phone] 手机号
     * [code] 验证码
     */
    fun validateMobile(phone: String, code: String, observer: BaseResultObserver<SimpleResult<Int>>) {
        post("/service/sys/validate-mobile.htm", mapOf("phone" to phone, "sms_code" to code), observer)
    }

    /**
     * 交友 / 跳舞开关
     */
    fun updateDanceSwitch(switchStatus: Boolean) {
        // The Boolean is sent as "1" or "0", and the result goes to an ErrorToggleObserver because
        // this method takes no caller observer.
        post("/service/dance/update-switch-status.htm", mapOf("type" to "1", "switch_status" to if (switchStatus) "1" else "0"), ErrorToggleObserver())
    }

    /**
     * 获取交友 / 跳舞开关
     */
    fun retrieveSwitchStatus(observer: BaseResultObserver<SimpleResult<Map<String, Any>>>) {
        // Reads the switch back with the same fixed type "1" used by updateDanceSwitch.
        post("/service/dance/retrieve-switch-status.htm", mapOf("type" to "1"), observer)
    }

    /**
     * 移动手机号是否已经存在 接口
     */
    fun verifyMobile(mobile: String, observer: BaseResultObserver<SimpleResult<MobileVerify>>) {
        // Checks the phone together with the fixed nation_code and returns a MobileVerify result.
        post("/service/user/mobile-verify.htm", mapOf("phone" to mobile, "nation_code" to "86"), observer)
    }

}
