/*
 * Wraps the home-page backend calls as JSON POSTs built on BaseApi. There are two forms. The
 * suspend functions fetch the raw body and parse it with Gson into a PageResult of UserInfoEntity.
 * The callback functions pass the request and a BaseResultObserver to postJson. The page offset
 * always goes under searchStart, with the caller's filter entries added after it.
 */
package com.brisavex.main.model

import com.google.gson.reflect.TypeToken
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.JsonUtil

object MainApi : BaseApi() {

    // 首页接口都是 /api 下的 JSON POST
    private suspend fun requestContent(url: String, params: Map<String, Any>): String? =
        postJsonResultWithBody(url, params)

    /**
     * Hands the map and observer straight to postJson. submitAsync below does exactly the same.
     */
    private fun <T : BaseResult> requestAsync(url: String, params: Map<String, Any>, observer: BaseResultObserver<T>) =
        postJson(url, params, observer)

    private fun <T : BaseResult> submitAsync(url: String, params: Map<String, Any>, observer: BaseResultObserver<T>) =
        postJson(url, params, observer)

    /**
     * Only searchStart and the filter are sent, so this request is identical to the one
     * getOnlineUsers makes.
     */
    suspend fun getNearbyUsers(
        latitude: Double,
        longitude: Double,
        start: Int,
        filter: Map<String, Any>,
    ): PageResult<UserInfoEntity> {
        // Map plus map lets the right side win on equal keys, so a filter that holds searchStart
        // replaces the offset given in start.
        val params = mapOf(
            "searchStart" to start.toString()
        ) + filter
        val content = requestContent("/api/user/getUserList", params)
        // A null or blank body leaves result null, and an empty page is returned instead.
        val result: PageResult<UserInfoEntity>? = if (content.isNullOrBlank()) {
            null
        } else {
            // getParameterized builds PageResult<UserInfoEntity> at runtime. Passing only
            // PageResult::class would lose the element type, and Gson would then parse the items
            // as maps.
            val type = TypeToken.getParameterized(PageResult::class.java, UserInfoEntity::class.java).type
            JsonUtil.getGson().fromJson(content, type)
        }
        // Gson returns null for a body that is just the JSON literal null, and that case also
        // falls back to an empty PageResult. Callers therefore never receive null.
        return result ?: PageResult()
    }

    fun getNearbyUsersAsync(
        latitude: Double,
        longitude: Double,
        start: Int,
        filter: Map<String, Any>,
        observer: BaseResultObserver<PageResult<UserInfoEntity>>
    ) {
        val params = mapOf(

            "searchStart" to start.toString()        ) + filter
        // Same endpoint and parameters as getOnlineUsersAsync; the observer receives the parsed
        // page.
        requestAsync("/api/user/getUserList", params, observer)
    }

    suspend fun getOnlineUsers(
        start: Int,
        filter: Map<String, Any>
    ): PageResult<UserInfoEntity> {
        // start is sent as a decimal string, for example 20 becomes "20".
        val params = mapOf("searchStart" to start.toString()) + filter
        val content = requestContent("/api/user/getUserList", params)
        val result: PageResult<UserInfoEntity>? = if (content.isNullOrBlank()) {
            null
        } else {
            val type = TypeToken.getParameterized(PageResult::class.java, UserInfoEntity::class.java).type
            JsonUtil.getGson().fromJson(content, type)
        }
        return result ?: PageResult()
    }

    fun getOnlineUsersAsync(
        start: Int,
        filter: Map<String, Any>,
        observer: BaseResultObserver<PageResult<UserInfoEntity>>

    ) {
        // Nothing is parsed here; the observer is handed the request as it is.
        val params = mapOf("searchStart" to start.toString()) + filter
        requestAsync("/api/user/getUserList", params, observer)
    }

    /**
     * 赠送礼物
     * @param uid 用户id
     * @param observer 回调
     */
    fun sendGift(
        uid: Long,
        observer: BaseResultObserver<BaseResult>
    ){
        // uid stays a Long and eventType is fixed at 2L, so both go into the JSON body as numbers.
        // This differs from searchStart, which is sent as a string.
        val params = mapOf(
            "targetUid" to uid,
            "eventType" to 2L,
        )
        submitAsync("/api/pay/gift/sendGift", params, observer)
    }
}
