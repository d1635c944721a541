/*
 * Forwards app-wide requests to module service singletons obtained through getInstance(), doing
 * nothing when a singleton is null. startFaceVerify picks one of two navigator screens from the
 * current user's state. Several members have empty bodies or return null.
 */
package com.brisavex.base.module

import android.content.Context
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.service.AccountService
import com.brisavex.base.module.service.MonitorService
import com.brisavex.base.module.service.NimService
import okhttp3.OkHttpClient

/**
 * 模块服务
 *
 * 聚合各功能模块的运行时接口（网络监控、用户名查询、人脸认证、退出登录等）。
 *
 */
object ModuleServices {
    @JvmStatic val instance get() = this

    fun checkPermission(callback: ResultCallback<Boolean>) {}

    fun onFollowChanged(userId: Long, followed: Boolean) {}

    fun addMonitorInterceptor(builder: OkHttpClient.Builder) {
        MonitorService.getInstance()?.addNetworkInterceptor(builder)
    }

    fun getUserName(accountId: String?, conversationId: String?): String {
        // Falls back to an empty string when NimService has no instance or returns null, so
        // callers never receive null.
        return NimService.getInstance()?.getUserName(accountId, conversationId) ?: ""
    }

    fun startFaceVerify(context: Context) {
        // Users whose face check has already succeeded go to the result screen; everyone else
        // starts at the ID and name step.
        if (UserSessionManager.getUserInfo().isFaceSuccess) {
            ModuleNavigator.openCertifyFaceResult(context)
        } else {
            ModuleNavigator.openCertifyIdName(context)
        }
    }

    fun onRoomUpdate(roomId: Long = -1L, userId: Long = -1L) {}

    fun getCurrentRoomInfo(): CurrentRoomInfo? = null

    fun onRoomFollowChanged(roomId: Long, followed: Boolean) {}

    fun logout(toast: Boolean) {
        AccountService.getInstance()?.logout(toast)
    }

    fun fetchVirtualDresses(entity: UserInfoEntity, callback: ResultCallback<List<VirtualDressEntity>>?) {}
}
