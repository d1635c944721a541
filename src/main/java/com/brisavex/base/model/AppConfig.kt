/*
 * Holds app-wide configuration as a singleton: server hosts, web page URLs built on the web host,
 * the version type, cache sizes, a level threshold table, and an in-memory map of launch and
 * throttle timestamps. Debug builds return fixed hosts and version type 2. Other builds read
 * overrides from PublicPrefs and keep them in private caches for the life of the process. The
 * level table is built on first read, and getLevelIndex searches it. Launch flags and throttle
 * entries share one map that lives only in memory.
 */
package com.brisavex.base.model

import buildinfo.BuildConfig
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.entity.HostEntity
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.ListTypeToken
import kotlin.math.min

/**
 * 应用配置信息
 * 配置项目相关的参数，例如是否测试版，是否公测版，主页面名称
 */
object AppConfig {
    /**
     * 是否调试模式
     */
    @get:JvmName("debugBuild")
    val isDebug = BuildConfig.DEBUG

    /**
     * 主Activity类名列表
     */
    @get:JvmName("mainActivityClasses")
    val mainActivityClasses = arrayOf(
        "com.brisavex.main.MainActivity",
    )


    //接口域名
    @get:JvmName("apiHost")
    val apiHost: String
        get() {
            // Debug builds return the fixed URL without touching the cache. Other builds read
            // sp_testApiHost once; the cache is refilled only while blank, so a later change to
            // the preference is not seen until the process restarts. webHost and wsHost follow the
            // same pattern.
            if (isDebug) return "https://api.app-service.example"
            if (apiHostCache.isBlank()) {
                apiHostCache = PublicPrefs.getString("sp_testApiHost", "https://api.app-service.example")
            }
            return apiHostCache
        }

    private var apiHostCache: String = ""

    /** 举报接口（ServerApi.ReportApi）写死的服务器；非调试版可由设置 sp_testReportHost 指到别处 */
    const val REPORT_SERVER = "203.0.113.10"

    /**
     * Unlike the other hosts, this is read from PublicPrefs on every access with no cache, and it
     * is empty in debug builds.
     */
    val reportHost: String
        get() = if (isDebug) "" else PublicPrefs.getString("sp_testReportHost")

    //H5页面的域名
    val webHost: String
        get() {
            if (isDebug) return  "https://h5.app-service.example"
            if (webHostCache.isBlank()) {
                webHostCache = PublicPrefs.getString("sp_testWebHost", "https://h5.app-service.example")
            }
            return webHostCache
        }

    private var webHostCache: String = ""

    private var hostCache = ""

    //WebSocket的域名
    @get:JvmName("wsHost")
    val wsHost: String
        get() {
            if (isDebug) return  "wss://ws.app-service.example"
            if (wsHostCache.isBlank()) {
                wsHostCache = PublicPrefs.getString("sp_testWsHost", "wss://ws.app-service.example")
            }
            return wsHostCache
        }

    private var wsHostCache: String = ""

    /**
     * 版本类型缓存，-1表示未初始化
     */
    private var testVersionTypeCache = -1

    /**
     * 应用版本类型
     * 1=公测版，2=测试版
     */
    val testVersionType: Int
        get() {
            // Debug builds force type 2 on every read. Otherwise -1 marks the cache as unread, so
            // the preference (default 2) is read once and then kept.
            if (isDebug) {
                testVersionTypeCache = 2
            } else if (testVersionTypeCache == -1) {
                testVersionTypeCache = PublicPrefs.getInt("sp_testVersionType", 2)
            }
            return testVersionTypeCache
        }


    /**
     * Threshold table indexed by level 0..120; entry n is the total experience at which level n
     * starts, as getLevelIndex uses it.
     */
    val levelThresholds: MutableList<Int> = ArrayList()
        get() {
            // The size check also means that any caller who adds to or removes from this mutable
            // list causes a full rebuild on the next read.
            if (field.size != 121) { //初始化一次
                field.clear()
                for (i in 0..120) {
                    if (i == 0 || i == 1) {
                        field.add(0)
                    } else if (i in 2..60) {
                        // Levels 2..60 add 200 times the level to the previous total, and levels
                        // 61..100 add 400 times the level, e.g. entry 61 = entry 60 + 24400.
                        val expToNext = field[i - 1] + 200 * i
                        field.add(expToNext)
                    } else if (i in 61..100) {
                        val expToNext = field[i - 1] + 400 * i
                        field.add(expToNext)
                    } else {   //大于100的
                        val gap = field[i - 1] - field[i - 2]
                        // Above 100 the step grows by 1.9 times the last change in step. For entry
                        // 101 the last step is 40000 and the change is 40000 - 39600 = 400, so
                        // entry 101 = entry 100 + 40000 + 760.
                        val add = field[i - 1] + gap + ((field[i - 1] + field[i - 3] - field[i - 2] * 2) * 1.9).toInt()
                        field.add(add)
                    }
                }
                // These overrides run after the loop, so entries 8 and up come from the values
                // before the overrides. Entry 7 was 5400 in the loop, so entry 8 = 5400 + 1600 =
                // 7000, while entry 7 ends as 5200.
                field[2] = 200
                field[3] = 600
                field[4] = 1200
                field[5] = 2200
                field[6] = 3600
                field[7] = 5200
            }
            return field
        }

    //最大缓存
    @get:JvmName("maxCacheSize")
    val maxCacheSize: Int =(min(UiHelper.displayWidth, 1250) * 0.8f).toInt()

    //大缓存
    val largeCacheSize: Int = (maxCacheSize * 2.2f).toFloat().toInt()


    private var hostListCache: List<HostEntity>? = null

    val hostList: List<HostEntity>?
        get() {
            // The JSON in BuildConfig.host is parsed once into a HostEntity list. If it is blank,
            // the cache stays null and the check repeats on each read.
            if (hostListCache == null) {
                val hostJson = BuildConfig.host
                if (hostJson.isNotBlank()) {
                    hostListCache = if (hostJson.isNullOrBlank()) null
                    else JsonUtil.gson().fromJson(hostJson, ListTypeToken(HostEntity::class.java))
                }
            }
            return hostListCache
        }

    //用户隐私授权页链接
    @get:JvmName("userInfoAuthUrl")
    val userInfoAuthUrl: String
        get() {
            return "$webHost/user-info-use-auth"
        }

    //用户支付协议页链接
    @get:JvmName("payProtocolUrl")
    val payProtocolUrl: String
        get() {
            return "$webHost/pay-protocol"
        }

    //第三方数据共享主要列表
    @get:JvmName("thirdPartyShareListUrl")
    val thirdPartyShareListUrl: String
        get() {
            return "$webHost/third-party-info-share-list"
        }

    //用户信息收集清单
    @get:JvmName("userInfoCollectListUrl")
    val userInfoCollectListUrl: String
        get() {
            return "$webHost/user-info-collect-list"
        }

    //用户隐私政策页链接
    val privacyPolicyUrl: String
        get() {
            return "$webHost/privacy-policy"
        }


    //用户协议页链接
    val userAgreementUrl: String
        get() {
            return "$webHost/user-agreement"
        }

    /**
     * 检查是否为调试模式
     * @return 是否调试模式
     */
    fun isDebug(): Boolean {
        return isDebug
    }

    /**
     * 检查是否为测试版
     * @return 是否测试版
     */
    fun isTestVersionType2(): Boolean {
        return testVersionType == 2
    }

    /**
     * 检查是否为公测版
     * @return 是否公测版
     */
    fun isBetaVersion(): Boolean {
        // Debug builds are never beta and always test type 2, because testVersionType is forced to
        // 2 there.
        return testVersionType == 1 && BuildConfig.VERSION_NAME.endsWith(".beta")
    }

    /**
     * 获取当前版本类型对应的域名配置名称
     * @return 域名配置名称
     */
    @get:JvmName("hostName")
    val hostName: String
        get() {
            if (!isDebug) {
                val hostList = hostList
                // testVersionType doubles as the index into hostList, so type 1 picks the second
                // entry and type 2 the third. A null list or an index past its end gives an empty
                // name, as do debug builds.
                val hostEntity = hostList?.getOrNull(testVersionType)
                return hostEntity?.name ?: ""
            }
            return ""
        }


    /**
     * 获取应用启动时间
     * @return 启动时间戳
     */
    @get:JvmName("appStartTime")
    val appStartTime: Long
        get() {
            // A value of 0 or less means unset, so the first read stamps the current time unless
            // setLaunchTime stored a positive value earlier. Setting 0 makes the next read
            // restamp.
            if (launchTime <= 0) {
                launchTime = System.currentTimeMillis()
            }
            return launchTime
        }

    @get:JvmName("friendInteractionLogoUrl")
    val friendInteractionLogoUrl: String
        get() = "$webHost/friend-interaction-logo/"

    //房间规则页
    val darkRoomRulesUrl: String
        get() = "${webHost}/dark-room-rules"

    /**
     * 获取自定义任务上传页面URL
     * @param id 任务ID，大于0时附加到链接中
     * @return 自定义任务上传页面URL
     */
    fun getCustomizedTaskUrl(id: Long = -1): String {
        // Only a positive id adds the taskId query; the default -1 and 0 give the bare page URL.
        return "${webHost}/upload-customized-task" + (if (id > 0) "?taskId=$id" else "")
    }

    // 启动时间戳缓存
    private var launchTime: Long = 0
    // 启动标志缓存
    private val launchFlags = mutableMapOf<String, Long>()
    /**
     * 设置启动时间戳缓存
     * @param key 缓存键
     * @param time 时间戳
     */
    fun putLaunchTime(key: String, time: Long) {
        // Every flag method except checkThrottle uses the launchFlag_ prefix; checkThrottle stores
        // its key unchanged in the same map.
        launchFlags["launchFlag_$key"] = time
    }

    /**
     * 移除启动缓存
     * @param key 缓存键
     */
    fun removeLaunchFlag(key: String) {
        launchFlags.remove("launchFlag_$key")
    }

    /**
     * 设置应用启动时间
     * @param time 启动时间戳
     */
    fun setLaunchTime(time: Long) {
        launchTime = time
    }

    /**
     * 设置启动标志
     * @param key 标志键
     * @param flag 标志值
     */
    fun setLaunchFlag(key: String, flag: Boolean) {
        // A cleared flag is stored as -1, not removed. isLaunchFlagSet and checkLaunchFlag treat
        // -1 as unset, while getLaunchFlagTime returns the -1 itself instead of defValue.
        val value = if (flag) System.currentTimeMillis() else -1L
        putLaunchTime(key, value)
    }



    /**
     * 获取应用启动标志时间戳
     * @param key 标志键
     * @param defValue 默认值
     * @return 时间戳
     */
    fun getLaunchFlagTime(key: String, defValue: Long): Long {
        return launchFlags["launchFlag_$key"] ?: defValue
    }

    /**
     * 检查应用启动标志状态
     * @param key 标志键
     * @param defValue 默认值
     * @return 标志状态，记录的时间大于0时为true，否则返回默认值
     */
    fun isLaunchFlagSet(key: String, defValue: Boolean): Boolean {
        val value = launchFlags["launchFlag_$key"]
        // Only a positive stored time counts as set. An absent key or -1 falls through to
        // defValue, so a defValue of true reports true even after the flag was cleared.
        if (value != null && value > 0) {
            return true
        }
        return defValue
    }

    /**
     * 检查点击间隔，防止频繁点击
     * @param key 点击键
     * @param interval 间隔时间，默认500毫秒
     * @return 是否可以执行点击操作
     */
    fun checkThrottle(key: String, interval: Long = 500): Boolean {
        val currentTime = System.currentTimeMillis()
        var canPerform = true
        
        // A key seen for the first time is allowed and stamped. Later calls pass only if strictly
        // more than interval ms have passed, and a rejected call keeps the old stamp: with
        // interval 500, calls at 1000, 1300 and 1600 ms give true, false, true.
        if (launchFlags.containsKey(key)) {
            val lastTime = launchFlags[key]!!
            canPerform = currentTime - lastTime > interval
            if (canPerform) {
                launchFlags[key] = currentTime
            }
        } else {
            launchFlags[key] = currentTime
        }
        
        return canPerform
    }

    /**
     * 检查应用启动标志，防止频繁点击
     * @param key 标志键
     * @param flag 是否执行记录
     * @return 是否可以执行操作
     */
    fun checkLaunchFlag(key: String, flag: Boolean = true): Boolean {
        // With the default flag true, the first call for a key returns true. Later calls return
        // false until the key is removed or set to -1 by setLaunchFlag(key, false). With flag
        // false the call only checks and records nothing.
        val flagKey = "launchFlag_$key"
        val existingFlag = launchFlags.contains(flagKey)
        val existingTime = launchFlags[flagKey] ?: -1L
        
        // The stored time is read before the write, so a key that held -1 is treated as unset.
        if (flag) {
            launchFlags[flagKey] = System.currentTimeMillis()
        }
        
        return !existingFlag || existingTime < 0
    }

    /**
     * 根据经验值计算等级索引
     * @param experience 经验值
     * @return 等级索引
     */
    fun getLevelIndex(experience: Int): Int {
        // Scans upward for the level whose threshold is reached but whose next threshold is not.
        // Entries 0 and 1 are both 0, so experience 0 and 150 give level 1, and 700 gives 3 (600 ≤
        // 700 < 1200). Only negative experience returns 0, and level 120 has no upper bound.
        for (level in 1..120) {
            if (experience >= levelThresholds[level] && 
                (level == 120 || experience < levelThresholds[level + 1])) {
                return level
            }
        }
        return 0
    }


    /**
     * The JvmName annotations above rename the property getters so that these getX functions can
     * exist without a JVM signature clash. Java callers get both forms. isDebug's getter is
     * renamed to debugBuild for the same reason, since the isDebug() function also exists.
     */
    fun getApiHost() = apiHost
    fun getAppStartTime() = appStartTime
    fun getHostName() = hostName
    fun getWsHost() = wsHost
    fun getMaxCacheSize() = maxCacheSize
    fun getMainActivityClasses() = mainActivityClasses
    fun getUserInfoCollectListUrl() = userInfoCollectListUrl
    fun getThirdPartyShareListUrl() = thirdPartyShareListUrl
    fun getPayProtocolUrl() = payProtocolUrl
    fun getUserInfoAuthUrl() = userInfoAuthUrl
    fun getFriendInteractionLogoUrl() = friendInteractionLogoUrl
    /**
     * The getter is named LargeCacheSize on the JVM because its default name would be
     * getLargeCacheSize, the same name as the getter of largeCacheSize.
     */
    val LargeCacheSize @JvmName("LargeCacheSize") get() = largeCacheSize
}
