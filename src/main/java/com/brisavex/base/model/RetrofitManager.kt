/*
 * Builds and caches the Retrofit clients the app uses to reach its API. A lazily built default
 * Retrofit serves defaultService and every createService call without a positive timeout. It
 * targets AppConfig.getApiHost() with 30-second timeouts and SSL handling left on. A positive
 * timeout instead builds a fresh Retrofit with its own OkHttpClient on each call. createClient
 * assembles the OkHttp stack in order: a host-rewriting interceptor, build-dependent interceptors,
 * timeouts and pool, then optional certificate checking from a bundled key store. The object's
 * init block installs a process-wide RxJava error handler the first time the object is touched.
 */
package com.brisavex.base.model

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import android.util.Log
import com.brisavex.base.R
import com.brisavex.base.library.UiHelper
import com.brisavex.base.module.ModuleServices
import com.ihsanbal.logging.Level
import retrofit2.converter.gson.GsonConverterFactory
import com.ihsanbal.logging.LoggingInterceptor
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import io.reactivex.plugins.RxJavaPlugins
import retrofit2.Retrofit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.Proxy
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object RetrofitManager {

    init {
        // This replaces RxJava's global handler for the whole process, so errors that can no
        // longer reach a subscriber are logged as warnings instead of going to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { e ->
            logUndeliverable(e)
        }
    }

    /**
     * The API host is read once, at first use, so later changes to AppConfig.getApiHost() do not
     * reach this shared instance.
     */
    private val defaultRetrofit by lazy {
        createRetrofit(AppConfig.getApiHost(), 30L, false)
    }

    /**
     * JvmName renames the generated getter because getDefaultService() below would otherwise have
     * the same JVM signature.
     */
    @get:JvmName("defaultService") val defaultService: ApiService by lazy {
        defaultRetrofit.create(ApiService::class.java)
    }

    fun getDefaultService() = defaultService

    private fun logUndeliverable(e: Throwable) {
        Log.w("", "Undeliverable exception received, not sure what to do, e: $e")
    }

    private fun createClient(
        timeout: Long,
        skipSSL: Boolean
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor { chain ->
            val request = chain.request()
            val target = AppConfig.reportHost.toHttpUrlOrNull()
            if (target == null || request.url.host != AppConfig.REPORT_SERVER) {
                chain.proceed(request)
            } else {
                val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }

        // These interceptors are added after the rewrite, so they see the rewritten URL.
        if (!AppConfig.isDebug()) {
            ModuleServices.addMonitorInterceptor(builder)
            builder.addInterceptor(
                LoggingInterceptor.Builder()
                    .setLevel(Level.BODY)
                    .tag("okhttp_app") //别名
                    .build()
            )
        }
        // One timeout value covers connect, read and write. The pool keeps up to 100 idle
        // connections for 20 seconds. In debug builds NO_PROXY bypasses any system proxy, while
        // null leaves OkHttp on its default ProxySelector.
        builder
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS) //读取服务器数据
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(100, 20L, TimeUnit.SECONDS))
            .proxy(if (AppConfig.isDebug()) Proxy.NO_PROXY else null)

        //SSL https证书处理，使用内置证书校验服务端，并只接受接口域名
        if (!skipSSL && AppConfig.isTestVersionType2()) {
            val pair = createSSLSocketFactoryPair()
            // If the key store fails to load, or yields no X509TrustManager, the default socket
            // factory stays in place. The hostname check below is still installed.
            if (pair?.second != null) {
                builder.sslSocketFactory(pair.first, pair.second!!)
            }
            builder.hostnameVerifier { hostname, _ -> verifyHostname(hostname) }
        }

        val client = builder.build()
        //设置异步请求数限制
        client.dispatcher.maxRequests = 500
        client.dispatcher.maxRequestsPerHost = 100
        return client
    }

    /**
     * The host must match exactly and the API host is re-parsed on every check. If it does not
     * parse, the null host matches nothing and every connection is rejected.
     */
    private fun verifyHostname(url: String): Boolean {
        val apiHost = AppConfig.getApiHost()
        return apiHost.toHttpUrlOrNull()?.host == url
    }

    private fun createRetrofit(
        baseUrl: String,
        timeout: Long,
        skipSSL: Boolean
    ): Retrofit {
        // Each call creates a new OkHttpClient, so every Retrofit built here has its own
        // connection pool and dispatcher.
        return Retrofit.Builder()
            .client(createClient(timeout, skipSSL))
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * The trust manager factory is initialised only from the certificates in the bundled BKS
     * resource. Any exception along the way prints its stack trace and returns null.
     */
    private fun createSSLSocketFactoryPair(): Pair<SSLSocketFactory, X509TrustManager?>? =
        try {
            //创建一个证书工厂
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            //创建一个空的证书集
            val keyStore = KeyStore.getInstance("BKS")
            //获取证书资源文件
            val inputStream = UiHelper.getApplication().resources.openRawResource(R.raw.guji_server)
            //证书集加载证书
            inputStream.use { keyStore.load(it, "KEYSTORE_PASSWORD".toCharArray()) }
            //证书工厂加载证书集
            trustManagerFactory.init(keyStore)
            //获取第一个TrustManager，并转为X509版本
            val x509TrustManager = trustManagerFactory.trustManagers.firstOrNull()
                    // The cast gives null when the first trust manager is absent or not an
                    // X509TrustManager.
                    as? X509TrustManager
            //创建SSL安全协议
            val sslContext = SSLContext.getInstance("TLS")
            //初始化安全协议
            sslContext.init(null, trustManagerFactory.trustManagers, null)
            // 通过安全协议，获得安全SocketFactory
            Pair(sslContext.socketFactory, x509TrustManager)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    fun <T> createService(service: Class<T>, timeout: Int = -1, skipSSL: Boolean = false): T {
        // A timeout of zero or less, such as the default -1, returns a service from the shared
        // defaultRetrofit and ignores skipSSL. A call like createService(X, 10) builds a new
        // client with 10-second timeouts.
        if (timeout > 0) {
            return createRetrofit(AppConfig.getApiHost(), timeout.toLong(), skipSSL)
                .create(service)
        }
        return defaultRetrofit.create(service)
    }
}
