/*
 * Singleton that keeps the personal-service switch in user preferences and builds a map of profile
 * flags for a caller's callback. loadFlags first asks ModuleServices for a permission and then
 * UserSessionManager for intro scenes. Only inside that second callback is the map filled, so the
 * result arrives asynchronously after both checks. The completeness percentage adds up to 20
 * points of basic profile data and up to 80 more from the permission, the match scene, the match
 * note and the tags.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.module.ModuleServices

/**
 * 个人定制技能开关和资料显示的标记
 */
object PersonalServiceFlags {
    @JvmStatic val instance get() = this

    @get:JvmName("defaultServiceTypeValue")
    val defaultServiceType = AppEventCenter.serviceTypeDefault

    fun getDefaultServiceType() = defaultServiceType

    private val serviceTypeMin = AppEventCenter.serviceTypeMin
    private val serviceTypeMax = AppEventCenter.serviceTypeMax

    /**
     * Reads return true when the key has never been stored; the setter writes the same key through
     * setPersonalServiceOn.
     */
    var isPersonalServiceOn: Boolean
        get() = UserPrefs.instance.getBoolean("user_sp_personalService", true)
        @JvmName("personalServiceOn") set(value) = setPersonalServiceOn(value)

    val isDefaultServiceType: Int
        get() = defaultServiceType

    fun setPersonalServiceOn(isOn: Boolean) {
        UserPrefs.instance.putBoolean("user_sp_personalService", isOn)
    }

    /**
     * 加载装扮、匹配场景和信息完善度的标记
     */
    fun loadFlags(callback: ResultCallback<MutableMap<String, Any>>) {
        ModuleServices.checkPermission { roomManagementPermission ->
            loadFlagsAndNotify(callback, roomManagementPermission)
        }
    }

    private fun loadFlagsAndNotify(
        callback: ResultCallback<MutableMap<String, Any>>,
        roomManagementPermission: Boolean
    ) {
        val flags=mutableMapOf<String, Any>()
        // A null scene result counts as false.
        UserSessionManager.checkIntroScenes {
            fillFlagsAndNotify(flags, roomManagementPermission, callback, it == true)
        }
    }
    /**
     * 计算基本资料完善度
     */
    private fun calcInfoScore(): Int {
        var infoScore = 0
        if (UserSessionManager.getPhoto2().isNotBlank()) infoScore += 5
        // Earns points only when the name differs from the pattern 用户 plus the uid.
        if (UserSessionManager.getUserName() != "用户${UserSessionManager.getUid2()}") infoScore += 5
        if (UserSessionManager.getUserInfo().birthday.isNotBlank()) infoScore += 5
        if (UserSessionManager.hasGender()) infoScore += 5
        return infoScore
    }
    private fun fillFlagsAndNotify(
        flags: MutableMap<String, Any>,
        roomManagementPermission: Boolean,
        callback: ResultCallback<MutableMap<String, Any>>,
        matchScenes:Boolean
    ) {

        flags["flagDress"] = roomManagementPermission

        val hasMatchScene =  matchScenes
        flags["flagMatchScene"] = hasMatchScene
        //个人信息完善度
        val hasMatchNote = !UserSessionManager.getUserInfo().matchNote.isNullOrBlank()
        val hasMyTags = !UserSessionManager.getUserInfo().extendCard?.myTags.isNullOrEmpty()
        // Example: full basic data (20) plus the permission (15), a match scene (25), a note (15)
        // and tags (25) gives 100. The same profile without tags gives 75.
        val allInfoPercent = calcInfoScore() + //基本资料完善度 0-20
            (if (roomManagementPermission) 15 else 0) +
            (if (hasMatchScene) 25 else 0) +
            (if (hasMatchNote) 15 else 0) +
            (if (hasMyTags) 25 else 0)
        flags["flagAllInfoPercent"] = allInfoPercent

        //信息完善度是否为100
        val flagAllInfo = allInfoPercent==100
        flags["flagAllInfo"] = flagAllInfo

        //最终汇总
        callback.onResult(flags)
    }
}
