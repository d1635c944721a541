/*
 * Gets one device location for an activity, preferring any last known fix and using live updates
 * only as a fallback, and can turn a location into a locality name away from the main thread.
 * requestLocation stores the callback, asks the activity for permission, then tries the last fix
 * from the best enabled provider, then from the network provider and then from the passive
 * provider. If all are null it registers this object as a listener, and onLocationChanged delivers
 * the first update through the stored callback and removes the listener. reverseGeocode is
 * separate and shares only the activity.
 */
package com.brisavex.base.components

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.CommUtil
import java.util.Locale

/**
 * 地理位置提供者。
 */
class LocationProvider(val activity: BaseActivity) : LocationListener {

    private val tag = "LocationProvider"

    /** 位置管理器，用于访问系统位置服务。 */
    private val locationManager: LocationManager by lazy {
        // The service is looked up on first use and taken from the application context.
        activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /** 位置回调 */
    private var locationCallback: ResultCallback<Location>? = null

    /**
     * 当位置信息发生变化时调用的回调方法。
     *
     * @param location 新的位置信息。
     */
    override fun onLocationChanged(location: Location) {
        CommUtil.logDebug(tag, "location : onLocationChanged")
        // The callback is the one from the latest requestLocation call, since each call replaces
        // it.
        locationCallback?.onResult(location)
        // Removing updates after the first fix makes each live request deliver a single result.
        stopLocationUpdates()
    }

    /**
     * 当位置提供者被禁用时调用的回调方法。
     *
     * @param provider 被禁用的位置提供者。
     */
    override fun onProviderDisabled(provider: String) {
        CommUtil.logDebug(tag, "location : $provider onProviderDisabled")
    }

    /**
     * 当位置提供者被启用时调用的回调方法。
     *
     * @param provider 被启用的位置提供者。
     */
    override fun onProviderEnabled(provider: String) {
        CommUtil.logDebug(tag, "location : $provider onProviderEnabled")
    }

    /**
     * 当位置提供者的状态发生改变时调用的回调方法。
     *
     * @param provider 位置提供者。
     * @param status 位置提供者的状态，如LocationProvider.AVAILABLE、LocationProvider.OUT_OF_SERVICE等。
     * @param extras 额外信息。
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        CommUtil.logDebug(tag, "location : $provider onStatusChanged. status = $status")
    }

    /**
     * 停止位置更新。取消所有位置更新请求，以释放资源。
     */
    fun stopLocationUpdates() {
        // 取消所有位置更新请求
        locationManager.removeUpdates(this)
    }

    /**
     * 请求获取位置信息。没有定位权限时提示用户，并回调null。
     *
     * @param callback 结果回调。
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(callback: ResultCallback<Location>?) {
        // The callback is stored before the permission check so that onLocationChanged can reach
        // it after live updates start.
        locationCallback = callback
        // 获取最佳位置提供程序
        val criteria = Criteria()
        activity.checkPermission { has ->
            if (has) {
                // An empty Criteria with enabledOnly true picks among enabled providers only and
                // may return null, hence the blank check.
                val bestProvider = locationManager.getBestProvider(criteria, true)
                val lastKnownLocation: Location? = if (!bestProvider.isNullOrBlank()) {
                    locationManager.getLastKnownLocation(bestProvider)
                } else null

                if (lastKnownLocation != null) {
                    locationCallback?.onResult(lastKnownLocation)
                } else {
                    // The network fix is read only when that provider is enabled, and the passive
                    // provider is the last cached source tried.
                    var location: Location? = getNetworkLastLocation()
                    if (location == null) {
                        location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                    }
                    // With no cached fix anywhere, updates come from the best provider or the
                    // passive provider, at least 500 ms and 1 m apart, and arrive through
                    // onLocationChanged.
                    if (location != null) {
                        locationCallback?.onResult(location)
                    } else {
                        // 获取一个新的位置更新，最小时间间隔为500毫秒，最小距离为1米
                        locationManager.requestLocationUpdates(
                            if (!bestProvider.isNullOrBlank()) bestProvider else LocationManager.PASSIVE_PROVIDER,
                            500,
                            1F,
                            this
                        )
                    }
                }

            } else {
                activity.showToast("没有定位权限，请在设置中打开")
                // Without permission the caller still gets a result, null, so it is not left
                // waiting.
                callback?.onResult(null)
            }
        }
    }

    /**
     * 将经纬度转换为具体的位置信息
     * @param location 要反向解析的位置
     * @param callback 结果回调
     */
    fun reverseGeocode(location: Location, callback: ResultCallback<String?>) {
        // The Geocoder lookup runs on a worker thread, and onPostExecute hands the result to the
        // callback.
        CommUtil.runOnWorkThread(object : BackgroundTask<String?> {
            override fun doInBackground(): String? {
                var sLocation: String? = null
                val gc = Geocoder(activity, Locale.getDefault())
                // 结果数量为1
                try {
                    // At most one address is requested, and only its locality is used, which may
                    // itself be null.
                    val ads =
                        gc.getFromLocation(location.latitude, location.longitude, 1)
                    if (ads != null && ads.isNotEmpty()) {
                        sLocation = ads.first().locality
                    }
                } catch (e: Throwable) {}

                // A thrown error, an empty list or a missing locality all give null.
                return sLocation
            }

            override fun onPostExecute(sLocation: String?) {
                callback.onResult(sLocation)
            }
        }, activity)
    }

    // 获取网络定位最后的位置
    @SuppressLint("MissingPermission")
    fun getNetworkLastLocation(): Location? {
        // When the network provider is disabled, null is returned without asking for its last fix.
        return if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } else {
            null
        }
    }
}
