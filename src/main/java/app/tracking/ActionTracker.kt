/*
 * Collects app analytics and crash reporting in one singleton. recordAction builds an ActionModel
 * and hands it to cacheAction, which keeps a list in UserPrefs. That list is uploaded through
 * ServerApi once it passes CACHE_SIZE and an access token exists, and uploadCachedActions flushes
 * it on demand. Page tracking shares two fields, pageActive and currentPage, which onPageEnter,
 * enterPage and onPageExit update. Errors, login counts and scene tags go to Bugly's CrashReport.
 */
package app.tracking

import android.content.Context
import android.content.pm.PackageManager
import com.brisavex.base.app.AppProxy
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.ServerApi
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.collection.ActionModel
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.StringUtils
import com.netease.mobsec.WatchMan
import com.netease.mobsec.WatchManConf
import com.tencent.bugly.crashreport.CrashReport
import apk.ApkHash

object ActionTracker {
    @JvmStatic val shared get() = this

    fun report(t: Throwable) = reportThrowable(t)

    fun updatePageName(context: Context, name: String) = onPageEnter(context, name)

    /**
     * Resolved on first read and cached in the field, in this order: PublicPrefs.channel, then the
     * manifest channel_name meta-data, then the value from ApkHash.getApkHashSafe, and finally
     * Develop when all are blank.
     */
    var channel = ""
        get() {
            if (field.isBlank()) {
                field = PublicPrefs.channel
                if (field.isBlank()) {
                    field = AppProxy.getApplication().run {
                        // 先取 manifest 中的渠道，缺失时取打包渠道，都没有则为 Develop
                        val hash = packageManager?.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                            ?.metaData?.getString("channel_name") ?: ""
                        if (hash.isBlank()) {
                            ApkHash.getApkHashSafe(this).takeUnless { it.isNullOrBlank() } ?: "Develop"
                        } else {
                            hash
                        }
                    }
                }
                // Writes back only when PublicPrefs holds no channel, so a stored value is never
                // overwritten here.
                if (PublicPrefs.channel.isBlank()) {
                    PublicPrefs.channel = field
                }
            }
            return field
        }
        private set

    fun initSecurity(context: Context) {
        // APK and sensor collection are switched off before WatchMan.init gets the KeyProvider
        // key.
        val conf = WatchManConf()
        conf.setCollectApk(false)
        conf.setCollectSensor(false)
        WatchMan.init(context, KeyProvider.getKey(), conf, null)
    }

    fun onAppStart() {
    }

    private var pageActive = false

    private var currentPage = ""

    /**
     * 退出页面
     */
    fun onPageExit(context: Context) {
        endPageIfBlank(context)
    }

    private fun endPageIfBlank(context: Context) {
        if (pageActive && !currentPage.isBlank()) {
            pageActive = false
        }
    }

    /**
     * 进入页面
     */
    fun onPageEnter(context: Context, pageName: String) {
        currentPage = pageName
        // Clearing pageActive first makes enterPage skip its same-page return and its
        // endPageIfBlank call, so it just records a non-blank name, or leaves pageActive false for
        // a blank one.
        pageActive = false

        enterPage(context, pageName)
    }

    /**
     * 上报错误信息
     *
     * @param type 错误类型
     * @param message 错误信息
     */
    fun reportError(type: String, message: String) {
        // The Throwable is built here, so the reported stack trace points into this method rather
        // than to where the error arose.
        CrashReport.postCatchedException(Throwable("$type: $message"))
    }

    fun reportThrowable(t: Throwable) {
        t.printStackTrace()
        CrashReport.postCatchedException(t)
    }

    /**
     * 调试场景信息编码
     *
     */
    fun setSceneTag(sceneTag: Int) {
        CrashReport.setUserSceneTag(UiHelper.getApplication(), sceneTag)
    }

    fun enterPage(context: Context, name: String) {
        if (pageActive) {
            if (name == currentPage) {
                // 同页面场景直接退出
                return
            }
            endPageIfBlank(context)
        }
        if (name.isBlank()) {
            return
        }
        pageActive = true
        currentPage = name
    }

    fun reportLogin(b: Boolean) {
        if (b) {
            // Only successful logins count: the per-day counter in PublicPrefs is incremented and
            // attached to crash reports.
            CrashReport.setUserId(UserPrefs.getNimAccId())
            // 更新当日登录次数
            val key = "DataCollection_appLoginTimes"
            val newValue = PublicPrefs.getTodayTimes(key) + 1
            PublicPrefs.setTodayTimes(key, newValue)
            CrashReport.putUserData(UiHelper.getApplication(), "今天登录次数", "" + newValue)
        }
    }

    private const val CACHE_SIZE = 29 // 最大缓存数量

    private fun cacheAction(model: ActionModel) {
        val cacheList = ArrayList<ActionModel>()
        val actionModels = UserPrefs.getActionModels()
        if (actionModels != null && actionModels.size >= CACHE_SIZE) { // 缓存数量上限则立即上传服务器
            if (!StringUtils.isEmpty(UserPrefs.getAccessToken())) {
                UserPrefs.setActionModels(null)
            }
            cacheList.addAll(actionModels)
        } else if (actionModels != null && actionModels.size < CACHE_SIZE) {
            cacheList.addAll(actionModels)
        }
        // 记录操作事件
        cacheList.add(model)
        // With CACHE_SIZE 29, 28 stored plus the new model gives 29, which is not above the limit,
        // so the list is saved. 29 stored gives 30: with a token the storage is cleared and all 30
        // are uploaded, and without one all 30 are saved back, so the list keeps growing until a
        // token exists.
        if (cacheList.size > CACHE_SIZE && !StringUtils.isEmpty(UserPrefs.getAccessToken())) {
            // 上传服务器
            ServerApi.uploadActions(cacheList)
        } else {
            UserPrefs.setActionModels(cacheList)
        }
    }

    fun recordAction(
        actionName: String,
        businessType: String,
        page: String,
        actionType: String,
        extTag: ExtensionModel?
    ) {
        val actionModel = ActionModel()
        actionModel.actionName = actionName
        actionModel.businessType = businessType
        actionModel.pageName = page
        // Every CLICK_ occurrence is removed, so CLICK_TAB_IM with action type Click becomes
        // TAB_IM_Click_BUTTON.
        actionModel.entityName = actionName.replace("CLICK_", "") + "_" + actionType + "_BUTTON"
        actionModel.actionType = actionType
        actionModel.extendTag = JsonUtil.toJson(extTag)
        cacheAction(actionModel)
    }

    fun uploadCachedActions() {
        val actionModels = UserPrefs.getActionModels()
        // The list is read before storage is cleared, and both steps need a token, so without one
        // the cache stays untouched.
        if (!StringUtils.isEmpty(UserPrefs.getAccessToken())) {
            UserPrefs.setActionModels(null)
        }
        if (actionModels != null && !StringUtils.isEmpty(UserPrefs.getAccessToken())) {
            ServerApi.uploadActions(actionModels)
        }
    }
}
