/*
 * Broadcast receiver that checks the active network on each broadcast and warns once about mobile
 * data use when the connection is cellular. Below Android 6.0 it reads the legacy NetworkInfo
 * type. From 6.0 on it reads NetworkCapabilities transports. The warning flag lives on the
 * instance, so the toast and optional callback fire at most once per receiver object.
 */
package com.brisavex.base.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil

/**
 * 网络变化接收类
 */
class NetworkReceiver : BroadcastReceiver() {
    private var resultCallback: ResultCallback<Void>? = null
    /**
     * This is set after the first cellular detection and never reset, so only a new receiver
     * instance warns again.
     */
    private var hasShownWarning = false
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 6.0 以下
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) { // connected to the internet
                networkInfo.apply {
                    // Wi-Fi is matched first and does nothing. Other connection types, such as
                    // ethernet, fall through without a warning.
                    if (isAvailable) when (type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            // Wi-Fi 环境无需提示
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            if (!hasShownWarning) {
                                CommUtil.showToast("当前为非Wi-Fi环境，请注意流量消耗")
                                resultCallback?.onResult(null)
                            }
                            // This is assigned on every cellular broadcast; after the first, the
                            // guard above skips the toast.
                            hasShownWarning = true
                        }
                    }
                }
            }
        } else { // 6.0+
            // activeNetwork and getNetworkCapabilities need API 23, which is why this branch is
            // limited to 6.0 and above.
            val networkCapabilities = connectivityManager.activeNetwork
            if (networkCapabilities != null) { // connected to the internet
                val actNw = connectivityManager.getNetworkCapabilities(networkCapabilities)
                if (actNw != null) {
                    when {
                        // Because Wi-Fi is checked first, a network reporting both Wi-Fi and
                        // cellular transports gets no warning.
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            // Wi-Fi 环境无需提示
                        }
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            if (!hasShownWarning) {
                                CommUtil.showToast("当前为非Wi-Fi环境，请注意流量消耗")
                                resultCallback?.onResult(null)
                            }
                            hasShownWarning = true
                        }
                    }
                }
            }
        }
    }
}
