/*
 * Builds user-related requests on top of BaseApi. Each method picks an endpoint path, assembles
 * the request map and passes both with the caller's observer to getParams, post or postParams, so
 * results reach the observer. A Boolean flag selects between the paired endpoints for child mode
 * and for follow. The constructor is private, and instance, obtain() and getInstance() all return
 * the same object.
 */
package app.user.api

import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.AttachmentRecord
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.user.model.entity.RelationEntity

class UserApi private constructor() : BaseApi() {

    fun getRelationCount(observer: BaseResultObserver<SimpleResult<List<RelationEntity>>>) {
        super.getParams("/api/user/relation/count", null, observer)
    }

    /**
     * 音频添加接口
     */
    fun <T : BaseResult> addAudio(size: Int = 0, type: Boolean = true, url: String, observer: BaseResultObserver<T>) {
        // For example, addAudio(0, false, u) sends {"type": 2, "url": u}. Size is included only
        // when it is positive, and type maps true to 1 and false to 2.
        val jsonObject = mutableMapOf<String, Any>().apply {
            if (size > 0) put("size", size)
            put("type", if (type) 1 else 2)
            put("url", url)
        }
        super.post("/api/user/audio/add", jsonObject, observer)
    }

    /**
     * 音频删除接口
     */
    fun <T : BaseResult> deleteAudio(recordId: Long, observer: BaseResultObserver<T>) {
        // The id goes as a string because this form map holds String values.
        super.postParams("/api/user/audio/del", mapOf("recordId" to recordId.toString()), observer)
    }

    fun switchChildMode(password: String, open: Boolean, observer: BaseResultObserver<SimpleResult<Int>>) {
        super.postParams(if (open) "/api/user/child/open" else "/api/user/child/close",
            mutableMapOf<String, String>().apply { put("password", password) }, observer)
    }

    fun toggleFocus(targetId: Long, isFocus: Boolean, observer: BaseResultObserver<BaseResult>) {
        super.post(if (isFocus) "/api/user/relation/focus" else "/api/user/relation/cancelFocus",
            mutableMapOf<String, Any>().apply { put("targetId", targetId) }, observer)
    }

    /**
     * Delegates to toggleFocus, so both names hit the same endpoints.
     */
    fun followUser(targetId: Long, isFocus: Boolean, observer: BaseResultObserver<BaseResult>) =
        toggleFocus(targetId, isFocus, observer)

    /** 填写邀请码 */
    fun bindInviteCode(code: String, observer: BaseResultObserver<BaseResult>) {
        // Sends a single field, inviteCode, with the code exactly as given.
        super.post("/api/user/inviteCode/bind", mapOf("inviteCode" to code), observer)
    }

    /** 每日签到 */
    fun signIn(observer: BaseResultObserver<BaseResult>) {
        super.post("/api/user/signIn", null, observer)
    }

    fun cancelAccount(observer: BaseResultObserver<SimpleResult<Int>>) {
        // Like signIn, this request sends no parameters.
        super.postParams("/api/user/cancel", null, observer)
    }

    companion object {

        @JvmField val instance = UserApi()

        /**
         * Returns the single shared instance on every call.
         */
        fun obtain(): UserApi {
            return instance
        }

        fun getInstance() = instance
    }
}
