/*
 * Wraps the app's server endpoints as small methods over BaseApi's request helpers, passing each
 * endpoint path, a string parameter map and an observer. The two report calls go through a
 * separate Retrofit interface whose URLs are absolute. Their parameters pass through sign with a
 * per-endpoint key, and IoMainSingleTransformer is applied to the Single before it reaches the
 * observer. The suspend functions fetch raw text through requestString and parse it with the
 * shared Gson themselves. Calls given no observer use an ErrorToggleObserver.
 */
package com.brisavex.base.model

import com.google.gson.reflect.TypeToken
import com.brisavex.base.model.collection.ActionModel
import com.brisavex.base.model.entity.AppConfigResult
import com.brisavex.base.model.entity.AppVersion
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SensitiveClassify
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.SplashScreen
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.PoolGiftEntity
import com.brisavex.base.util.JsonUtil
import retrofit2.http.FormUrlEncoded
import retrofit2.http.FieldMap
import retrofit2.http.POST
import java.lang.reflect.Type
import io.reactivex.Single
import app.tracking.ActionTracker
import app.rx.IoMainSingleTransformer

object ServerApi : BaseApi() {

    interface ReportApi {
        @POST("http://203.0.113.10:18080/api/sensitive-report/add")
        @FormUrlEncoded
        fun addSensitiveReport(@FieldMap params: Map<String, String>): Single<BaseResult>

        @POST("http://203.0.113.10:18080/api/check/music/music-hot-report")
        @FormUrlEncoded
        fun submitMusicHot(@FieldMap params: Map<String, String>): Single<BaseResult>
    }

    /**
     * 用户举报服务
     */
    private val reportService: ReportApi = RetrofitManager.createService(ReportApi::class.java)


    /**
     * 获取用户信息
     * targetId	是	数字	目标用户ID
     */
    fun getUserInfo(targetId: Long, observer: BaseResultObserver<SimpleResult<UserInfoEntity>>) {
        val map: MutableMap<String, String> = HashMap()
        // Every parameter map here is String to String, so numbers are converted with toString().
        map["targetId"] = targetId.toString()
        get("/api/user/getUserInfo", map, observer)
    }


    fun logout() {
        call("/api/user/login/logout", observer = ErrorToggleObserver())
    }

    fun sendHeartbeat() {
        fetch("/service/user/user-heartbeat.htm", observer = ErrorToggleObserver())
    }

    /**
     * 举报敏感文案
     * `source_type` int 内容来源
     * `word_type` int 敏感词文段类型
     * `sensitiveId` int 检出敏感词ID
     * `word` string 敏感禁用词
     * `content` string 发起检测的文段文案
     * `target_uid` int 文案提出人用户ID
     * `accept_uid` int 检测人用户ID
     */
    fun reportSensitive(
        sourceType: Int,
        wordType: Int,
        sensitiveId: Long,
        word: String,
        content: String,
        acceptUid: Long,
        observer: BaseResultObserver<BaseResult> = ErrorToggleObserver()
    ) {
        // target_uid comes from the current session through UserSessionManager.getUid2(), not from
        // the arguments; accept_uid is the caller's value.
        val params = mutableMapOf(
            "word_type" to wordType.toString(),
            "sensitiveId" to sensitiveId.toString(),
            "word" to word,
            "content" to content,
            "source_type" to sourceType.toString(),
            "target_uid" to UserSessionManager.getUid2().toString(),
            "accept_uid" to acceptUid.toString(),
        )
        // Subscribing starts the request at once; no Disposable is kept, so the call cannot be
        // cancelled from here.
        reportService.addSensitiveReport(sign("SENSITIVE-REPORT-ADD", params))
            .compose(IoMainSingleTransformer())
            .subscribe(observer)

    }

    /**
     * 举报热门音乐
     * musicHotList	json String	要举报的热门音乐list
     */
    fun reportMusicHot(musicHotList:List<Map<String,Long>>) {
        // The whole list is sent as one JSON string field. For example, a list holding one map
        // with id 5 is sent as musicHotList=[{"id":5}].
        val params = mutableMapOf(
            "musicHotList" to JsonUtil.toJson(musicHotList)
        )
        reportService.submitMusicHot(sign("MUSIC-HOT-REPORT", params))
            .compose(IoMainSingleTransformer())
            .subscribe(ErrorToggleObserver())

    }

    fun uploadActions(actionModels: List<ActionModel>) {
        // For users that are not real the actions are dropped here, neither sent nor kept.
        if (UserSessionManager.getUserInfo().isReal()) {
            post(
                "/service/statistic/statistic-insert.htm",
                mapOf("action_json" to JsonUtil.toJson(actionModels)),
                ErrorToggleObserver()
            )
        }
    }

    /**
     * 拉取APP配置
     */
    fun getIndex(observer: BaseResultObserver<AppConfigResult>) {
        fetch("/service/index.htm", observer = observer)
    }

    /**
     * 检测App版本更新
     */
    fun checkAppVersion(observer: BaseResultObserver<SimpleResult<AppVersion>>) {
        // ActionTracker.channel is sent under the market_name key.
        post("/service/version-update-detect.htm", mapOf(
            "market_name" to ActionTracker.channel
        ), observer)
    }

    /**
     * 检测模块版本更新
     */
    fun checkModuleUpdate(observer: BaseResultObserver<PageResult<AppVersion>>) {
        fetch("/service/sys/module-update-detect.htm", observer = observer)
    }

    /**
     * If the response is null or blank, the let yields null and the trailing !! throws a
     * NullPointerException.
     */
    suspend fun getAdvertising(): PageResult<SplashScreen> =
        requestString("/service/boot-screen-retrieve.htm", null).let { jsonStr ->
            if (jsonStr.isNullOrBlank()) null else {
                // A parameterized Type is built because PageResult<SplashScreen> cannot be given
                // to Gson as a plain class literal.
                val type: Type = TypeToken.getParameterized(
                    PageResult::class.java,
                    SplashScreen::class.java
                ).type
                JsonUtil.gson.fromJson<PageResult<SplashScreen>>(jsonStr, type)
            }
        }!!

    /**
     * 礼物列表
     */
    fun getGiftList(typeFlag:Boolean,observer: BaseResultObserver<PageResult<PoolGiftEntity>>) {
        // true is sent as type=1 and false as type=0.
        post("/service/gift/gift-list.htm", mapOf("type" to if (typeFlag) "1" else "0"), observer)
    }

    /**
     * This hits the same endpoint as getIndex but parses the result directly. A null or blank body
     * makes the trailing !! throw.
     */
    suspend fun getAppConfig(): AppConfigResult = requestString("/service/index.htm", null).let { jsonStr ->
        if (jsonStr.isNullOrBlank()) null
        else JsonUtil.gson.fromJson(
            jsonStr,
            AppConfigResult::class.java
        )
    }!!

    fun getSensitiveClassify(
        versionJson: String,
        observer: BaseResultObserver<PageResult<SensitiveClassify>>
    ) {

    }
}
