/*
 * Holds a name-keyed registry of GlobalEventHandler instances and passes calls to them in
 * registration order, because both maps are LinkedHashMaps. Registering an existing name again
 * replaces the handler but keeps its original position. Animation, global-message and web-scheme
 * dispatches stop at the first handler that claims the call, while the home, init and login
 * notifications reach every handler. Module lifecycle classes are created by reflection once per
 * class name and never removed from the cache.
 */
package com.brisavex.base.module

import android.view.ViewGroup
import app.handler.GlobalEventHandler
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView

/**
 * 模块间服务调度器
 *
 * 维护已注册的 [GlobalEventHandler] 集合，提供消息广播、动画创建、
 * 事件分发能力。
 *
 */
object ModuleDispatcher {
    @JvmStatic val instance get() = this

    /** 已注册的模块服务，key 为服务名 */
    private val serviceImpls = LinkedHashMap<String, GlobalEventHandler>()

    /** 已初始化的 [ModuleLifecycle] 生命周期对象缓存，避免重复创建 */
    private val applicationLikes = LinkedHashMap<String, ModuleLifecycle>()

    /**
     * 注册模块服务
     *
     * @param serviceName 服务标识，供 [getService] 按名称查找
     * @param serviceImpl 服务实现
     */
    fun registerService(serviceName: String, serviceImpl: GlobalEventHandler) {
        serviceImpls[serviceName] = serviceImpl
    }

    /**
     * 按名称获取已注册服务实例
     */
    fun <T : GlobalEventHandler?> getService(serviceName: String): T? {
        // Returns null when the name is not registered or when anything in the lookup throws.
        try {
            if (serviceImpls.containsKey(serviceName)) {
                val service = serviceImpls[serviceName]
                if (service is GlobalEventHandler) {
                    @Suppress("UNCHECKED_CAST")
                    return service as? T
                }
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * 广播创建全局动画播放器
     *
     * 遍历所有已注册的GlobalEventHandler，返回第一个非null的BasePlayerView。
     */
    fun createGlobalAnimation(container: ViewGroup, params: GiftDropState): BasePlayerView? {
        // Order matters here: an earlier-registered handler that returns a player hides all later
        // ones.
        for (impl in serviceImpls.values) {
            val player = impl.handleGlobalAnimation(container, params)
            if (player != null) return player
        }
        return null
    }

    /**
     * 广播全局消息
     *
     * 遍历所有已注册的GlobalEventHandler，直到某个处理器返回true表示消息已被消费。
     *
     * @param messageType 消息类型码
     * @param data        消息载荷
     * @return true表示消息已被消费，false表示所有处理器均不处理
     */
    fun dispatchGlobalMessage(messageType: Int, data: Map<String, Any?>): Boolean {
        for (impl in serviceImpls.values) {
            // The cast does not copy or filter the map, so null values from the caller reach the
            // handlers unchanged.
            @Suppress("UNCHECKED_CAST") if (impl.handleGlobalMessage(messageType, data as Map<String, Any>)) return true
        }
        return false
    }

    /**
     * 通知所有已注册服务首页环境发生变化
     */
    fun dispatchHomeChanged(isHome: Boolean) {
        for (impl in serviceImpls.values) {
            impl.onHomeChanged(isHome)
        }
    }

    /**
     * 通知所有已注册服务执行初始化逻辑
     */
    fun dispatchInit() {
        for (impl in serviceImpls.values) {
            impl.onInit()
        }
    }

    /**
     * 通知所有已注册服务用户登录态变化
     */
    fun dispatchLogChanged(loggedIn: Boolean) {
        for (impl in serviceImpls.values) {
            impl.onLogChanged(loggedIn)
        }
    }

    /**
     * 解析Web页面scheme链接，直到某个处理器返回true
     *
     * @param scheme 链接host
     * @param params 链接参数
     */
    fun dispatchWebScheme(scheme: String, params: Map<String, String>) {
        for (impl in serviceImpls.values) {
            // Stops at the first handler that returns true; the method itself gives no sign of
            // whether any handler did.
            if (impl.parseWebScheme(scheme, params)) break
        }
    }

    /**
     * 注销模块服务
     */
    fun unregisterService(serviceName: String) {
        serviceImpls.remove(serviceName)
    }

    /**
     * 加载并初始化指定的模块生命周期
     *
     * 通过类名反射创建 [ModuleLifecycle] 实例并调用其 onCreate()。
     * 加载失败的模块会被跳过（打印异常），不影响其他模块加载。
     *
     * @param classNames 模块生命周期类的全限定名数组
     */
    fun loadApplicationLikes(vararg classNames: String) {
        for (className in classNames) {
            // Class names that are already loaded are skipped, so repeated calls never run
            // onCreate twice for the same class.
            if (applicationLikes.containsKey(className)) continue
            try {
                // The class needs a no-argument constructor and must implement ModuleLifecycle;
                // otherwise the exception is printed and the next name is tried.
                val appLike = Class.forName(className).newInstance() as ModuleLifecycle
                appLike.onCreate()
                // The instance is stored only after onCreate returns, so a class whose onCreate
                // throws is not cached and is tried again on a later call.
                applicationLikes[className] = appLike
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
