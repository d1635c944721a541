/*
 * Builds and sends HTTP requests through the default service from RetrofitManager: each request
 * copies the caller's parameters, adds the user id (and for JSON posts the phone) when missing,
 * and attaches headers from headers(). Callback methods map each raw response through
 * BaseResultObserver.parse, apply IoMainSingleTransformer and deliver the result to the same
 * observer. Suspend methods return the body text or a BaseResult parsed with Gson. Signed common
 * parameters come only from commonParams, reached through buildParams or the protected sign
 * overload. The many short wrappers at the end lead into postJson, doGet or get.
 */
package com.brisavex.base.model

import android.os.Build
import app.rx.IoMainSingleTransformer
import app.tracking.ActionTracker
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.StringUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Api请求
 */
open class BaseApi {
    /**
     * 签名版本信息
     */
    private val version: String = "202205_1.0.0"

    /**
     * app key
     */
    private val appKey: String = KeyProvider.appKey()

    /**
     * app密钥
     */
    private val appSecret: String = KeyProvider.appSecret()

    /**
     * 计算签名
     * @param action 接口名
     * @param time 时间
     * @param userToken 用户token
     * @return 签名
     */
    private fun sign(action: String, time: String, userToken: String?): String {
        // Builds the text "action=…&app_key=…&app_secret=…&time=…&user_token=…&version=…" in that
        // fixed key order. A null token gives an empty value, as in "&user_token=&version=". The
        // digest is MD5 of that text, then MD5 again over that hex result with the same time
        // appended, so the time enters twice.
        val appSecret = appSecret
        val sb = StringBuilder()
            .append("action=")
            .append(action)
            .append("&app_key=")
            .append(appKey)
            .append("&app_secret=")
            .append(appSecret)
            .append("&time=")
            .append(time)
            .append("&user_token=")
            .append(userToken ?: "")
            .append("&version=")
            .append(version)
        val tmp = StringUtils.md5(sb.toString())
        return StringUtils.md5("$tmp$time")
    }

    /**
     * 公共请求头
     */
    private fun headers(): MutableMap<String, String> {
        // uid is always sent, even when it is 0 or below; Authorization is added only when the
        // access token is not blank.
        val map = mutableMapOf<String, String>()
        map["uid"] = UserPrefs.instance.userId.toString()
        if (UserPrefs.instance.accessToken.isNotBlank()) {
            map["Authorization"] = UserPrefs.instance.accessToken
        }
        return map
    }

    /**
     * 组装公共参数并签名，app_secret 不随参数发送
     */
    fun commonParams(action: String, initParams: Map<String, String>?): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Formats the current time as 14 digits (yyyyMMddHHmmss). The same text goes into "time"
        // and into the signature, so the two must stay equal.
        val timeText = DateUtil.format(null, "yyyyMMddHHmmss")
        // 参数加载秘钥参数
        map["app_key"] = appKey
        // Added only so the map holds every signed field; it is removed again before returning.
        map["app_secret"] = appSecret
        map["version"] = version
        map["time"] = timeText

        map["sys_version"] = Build.VERSION.RELEASE
        map["platform"] = "android"
        val uid = UserPrefs.instance.userId
        // uid and user_token are left out when the id is not positive or the token is blank. The
        // signature still takes the raw token text in either case.
        if (uid > 0) {
            map["uid"] = uid.toString()
        }
        val userToken = UserPrefs.instance.accessToken
        if (userToken.isNotBlank()) {
            map["user_token"] = userToken
        }
        map["action"] = action
        map["from"] = "app"

        map["device_token"] = PublicPrefs.instance.getImei()
        map["oaid"] = PublicPrefs.instance.getOaId()
        map["android_id"] = PublicPrefs.instance.getAndroidId()
        map["channel"] = ActionTracker.shared.channel
        // The signature covers only action, key, secret, time, token and version. The device,
        // channel and platform fields are sent unsigned.
        map["sign"] = sign(action, timeText, userToken)

        // Caller values are merged after signing, so they replace any common key with the same
        // name, including "sign" or "time", and the signature is not recomputed.
        initParams?.let {
            map.putAll(it)
        }
        // 最后做处理
        map.remove("app_secret")
        return map
    }

    fun <T : BaseResult> doGet(
        url: String,
        initParams: Map<String, String>? = null,
        baseResultObserver: BaseResultObserver<T>
    ) {
        // Copies into a new LinkedHashMap, so the caller's map is never changed and its key order
        // is kept.
        var map: MutableMap<String, String> = mutableMapOf()
        if (initParams != null) {
            map = LinkedHashMap(initParams)
        }
        // A uid passed by the caller wins. Otherwise the stored id is added only when it is
        // positive.
        if (!map.containsKey("uid")) {
            val uid = UserPrefs.instance.userId
            if (uid > 0) {
                map["uid"] = uid.toString()
            }
        }
        val headers = headers()
        // parse runs inside map, so a parse exception is delivered to the observer's error path.
        RetrofitManager.getDefaultService().putData(url, map, headers)
            .map { resp -> BaseResultObserver.parse(resp, baseResultObserver) }
            .compose(IoMainSingleTransformer())
            .subscribe(baseResultObserver)
    }

    fun <T : BaseResult> get(
        url: String,
        initParams: Map<String, String>?,
        baseResultObserver: BaseResultObserver<T>
    ) {
        var map: MutableMap<String, String> = mutableMapOf()
        if (initParams != null) {
            map = LinkedHashMap(initParams)
        }
        if (!map.containsKey("uid")) {
            val uid = UserPrefs.instance.userId
            if (uid > 0) {
                map["uid"] = uid.toString()
            }
        }
        val headers = headers()
        RetrofitManager.getDefaultService().getData(url, map, headers)
            .map { resp -> BaseResultObserver.parse(resp, baseResultObserver) }
            .compose(IoMainSingleTransformer())
            .subscribe(baseResultObserver)
    }

    fun <T : BaseResult> post(
        url: String,
        initParams: Map<String, Any>? = null,
        baseResultObserver: BaseResultObserver<T>
    ) {
        // Same as postJson; only initParams has a default of null.
        postJson(url, initParams, baseResultObserver)
    }

    fun <T : BaseResult> postJson(
        url: String,
        initParams: Map<String, Any>?,
        baseResultObserver: BaseResultObserver<T>
    ) {
        var map: MutableMap<String, Any> = mutableMapOf()
        if (initParams != null) {
            map = LinkedHashMap(initParams)
        }
        if (!map.containsKey("uid")) {
            val uid = UserPrefs.instance.userId
            if (uid > 0) {
                // Stored as the id value itself rather than its text, so the JSON carries a
                // number.
                map["uid"] = uid
            }
        }

        // The phone from UserSessionManager is added only when the caller did not send one and the
        // stored value is not blank.
        if (!map.containsKey("phone")) {
            val phoneValue = UserSessionManager.instance.phone2
            if (phoneValue.isNotBlank()) {
                map["phone"] = phoneValue
            }
        }

        val json = JsonUtil.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull());
        val headers = headers()
        RetrofitManager.getDefaultService().postData(url, body, headers)
            .map { resp -> BaseResultObserver.parse(resp, baseResultObserver) }
            .compose(IoMainSingleTransformer())
            .subscribe(baseResultObserver)
    }

    suspend fun doGetBaseResult(url: String, initParams: Map<String, String>?): BaseResult {
        val json = doGetJsonResult(url, initParams)
        // A blank body gives null, and the !! then throws NullPointerException instead of
        // returning.
        return (if (json.isBlank()) {
            null
        } else {
            JsonUtil.gson().fromJson(json, BaseResult::class.java)
        })!!
    }

    suspend fun doGetJsonResult(url: String, initParams: Map<String, String>?): String {
        var map: MutableMap<String, String> = mutableMapOf()
        if (initParams != null) {
            map = LinkedHashMap(initParams)
        }
        if (!map.containsKey("uid")) {
            val uid = UserPrefs.instance.userId
            if (uid > 0) {
                map["uid"] = uid.toString()
            }
        }

        val headers = headers()
        val result =
            RetrofitManager.getDefaultService().putDataSuspend(url, map, headers)
        // Throws when the response has no body, which Retrofit gives for unsuccessful status
        // codes. postJsonResultWithForm reads the error body in that case.
        return result.body()!!.string()
    }

    suspend fun postBaseResultWithBody(url: String, initParams: Map<String, Any>?): BaseResult {
        val json = postJsonResultWithBody(url, initParams)
        // A blank body, including the empty-string fallback from postJsonResultWithBody, ends in
        // NullPointerException from !!.
        return (if (json.isBlank()) {
            null
        } else {
            JsonUtil.gson().fromJson(json, BaseResult::class.java)
        })!!
    }

    /**
     * Parses the text from postJsonResultWithForm; a blank result throws NullPointerException as
     * in the other parse methods.
     */
    suspend fun postBaseResultWithFrom(url: String, initParams: Map<String, String>?): BaseResult {
        val json = postJsonResultWithForm(url, initParams)
        return (if (json.isBlank()) {
            null
        } else {
            JsonUtil.gson().fromJson(json, BaseResult::class.java)
        })!!
    }

    suspend fun postJsonResultWithBody(url: String, initParams: Map<String, Any>?): String {
        var map: MutableMap<String, Any> = mutableMapOf()
        if (initParams != null) {
            map = LinkedHashMap(initParams)
        }
        if (!map.containsKey("uid")) {
            val uid = UserPrefs.instance.userId
            if (uid > 0) {
                map["uid"] = uid
            }
        }
        // Unlike postJson, no phone value is added here.
        val json = JsonUtil.toJson(map)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val headers = headers()
        val result =
            RetrofitManager.getDefaultService().postDataSuspend(url, body, headers)
        // Falls back from the success body to the error body, then to an empty string. Callers
        // cannot tell an error reply from success by the text alone.
        return result.body()?.string() ?: (result.errorBody()?.string() ?: "")
    }

    suspend fun postJsonResultWithForm(url: String, initParams: Map<String, String>?): String {
        var map: MutableMap<String, String> = mutableMapOf()
        if (initParams != null) {
            map = LinkedHashMap(initParams)
        }
        if (!map.containsKey("uid")) {
            val uid = UserPrefs.instance.userId
            if (uid > 0) {
                map["uid"] = uid.toString()
            }
        }

        val headers = headers()
        val result =
            RetrofitManager.getDefaultService().putDataSuspend(url, map, headers)
        // Same fallback order as postJsonResultWithBody: success body, then error body, then an
        // empty string.
        return result.body()?.string() ?: (result.errorBody()?.string() ?: "")
    }

    // 各接口使用的请求方式：/api 接口为 JSON POST，/service 接口为表单 POST，查询类为 GET
    fun <T : BaseResult> postApi(url: String, params: Map<String, Any>? = null, observer: BaseResultObserver<T>) =
        postJson(url, params, observer)

    /**
     * postApi through postData all take the same path as postJson, with no extra behaviour.
     */
    fun <T : BaseResult> postRaw(url: String, params: Map<String, Any>? = null, observer: BaseResultObserver<T>) =
        postJson(url, params, observer)

    fun <T : BaseResult> postParams(url: String, params: Map<String, Any>? = null, observer: BaseResultObserver<T>) =
        postJson(url, params, observer)

    fun <T : BaseResult> postRequest(url: String, params: Map<String, Any>? = null, observer: BaseResultObserver<T>) =
        postJson(url, params, observer)

    fun <T : BaseResult> postData(url: String, params: Map<String, Any>? = null, observer: BaseResultObserver<T>) =
        postJson(url, params, observer)

    /**
     * Turns every value into text with toString() and sends it through doGet (putData). A null
     * params map passes through as null.
     */
    fun <T : BaseResult> postService(url: String, params: Map<String, Any>? = null, observer: BaseResultObserver<T>) =
        doGet(url, params?.mapValues { it.value.toString() }, observer)

    fun <T : BaseResult> request(url: String, params: Map<String, Any>? = null, observer: BaseResultObserver<T>) =
        doGet(url, params?.mapValues { it.value.toString() }, observer)

    fun <T : BaseResult> call(url: String, params: Map<String, Any>? = null, observer: BaseResultObserver<T>) =
        doGet(url, params?.mapValues { it.value.toString() }, observer)

    /**
     * fetch, getParams, getService and getApi all take the same path as get(url, params,
     * observer).
     */
    fun <T : BaseResult> fetch(url: String, params: Map<String, String>? = null, observer: BaseResultObserver<T>) =
        get(url, params, observer)

    fun <T : BaseResult> getParams(url: String, params: Map<String, String>? = null, observer: BaseResultObserver<T>) =
        get(url, params, observer)

    /**
     * Overload that sends no extra parameters, so only the uid (if positive) and the headers go
     * out.
     */
    fun <T : BaseResult> get(url: String, observer: BaseResultObserver<T>) = get(url, null, observer)

    fun <T : BaseResult> getService(url: String, params: Map<String, String>? = null, observer: BaseResultObserver<T>) =
        get(url, params, observer)

    fun <T : BaseResult> getApi(url: String, params: Map<String, String>? = null, observer: BaseResultObserver<T>) =
        get(url, params, observer)

    /** 表单 POST，返回原始 JSON 文本，失败时为 null */
    suspend fun requestString(url: String, params: Map<String, String>?): String? =
        try { doGetJsonResult(url, params) } catch (e: Exception) { null }

    /**
     * Public route to the signed parameter map; the result has no app_secret entry.
     */
    fun buildParams(action: String, params: Map<String, String>?) = commonParams(action, params)

    /**
     * Overloads the private sign by parameter types. It returns the full common parameter map from
     * commonParams, not a signature string.
     */
    protected fun sign(action: String, params: Map<String, String>?) = commonParams(action, params)
}
