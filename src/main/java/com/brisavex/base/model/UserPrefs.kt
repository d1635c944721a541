/*
 * Holds the logged-in user's session in a key-value store whose name includes the current uid from
 * PublicPrefs. saveLogin clears the old session, switches the store to the new user's name and
 * writes the id and tokens. clearSession resets everything and switches to the uid 0 store. Token
 * and account properties keep an in-memory copy that is reloaded from storage while blank, and
 * their setters write through to storage. The once-per-day and once-ever helpers work like those
 * in PublicPrefs but use the per-user store.
 */
package com.brisavex.base.model

import com.brisavex.base.library.KeyValueStore
import com.brisavex.base.model.collection.ActionModel
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.ListTypeToken
import java.util.Date

/**
 * The initial name comes from PublicPrefs.currentUid when this object is first initialized, so uid
 * 42 gives "LoveParty_SP_42".
 */
object UserPrefs : KeyValueStore("LoveParty_SP_${PublicPrefs.currentUid}") {
    @JvmField val instance = this

    @get:JvmName("databaseName")
    val databaseName: String
        get() = "database_${PublicPrefs.currentUid}"

    @get:JvmName("accessToken") @set:JvmName("accessToken")
    var accessToken: String = ""
        get() {
            if (field.isBlank()) {
                field = getString("accessToken")
            }
            return field
        }
        set(value) {
            field = value
            putString("accessToken", value)
        }
    private var refreshToken = ""
    var userId: Long = 0
        get() {
            // Falls back to the uid in the shared public store. The result is kept only in memory
            // and is never written to this store.
            if (field <= 0) {
                field = PublicPrefs.currentUid
            }
            return field
        }
        private set

    var userInfo: UserInfoEntity? = null
        get() {
            // Reloads from storage unless the cached entity reports isReal() as true, so a null or
            // non-real cached value is replaced by the stored JSON.
            if (field?.isReal() != true) {
                val json = getString("acc_userInfo")
                field = if (json.isNullOrBlank()) null else
                    JsonUtil.getGson().fromJson(json, UserInfoEntity::class.java)
            }
            return field
        }
        set(value) {
            field = value
            putString("acc_userInfo", JsonUtil.toJson(value))
        }

    // Read from storage each time while nothing has been set in memory
    @get:JvmName("actionModels") @set:JvmName("actionModels")
    var actionModels: List<ActionModel>? = null
        get() {
            if (field == null) {
                val json = getString("actionModels")
                return if (json.isNullOrBlank()) null else
                    JsonUtil.getGson().fromJson(json, ListTypeToken(ActionModel::class.java))
            }
            return field
        }
        set(value) {
            field = value
            putString("actionModels", JsonUtil.toJson(value))
        }

    fun setRefreshToken(value: String) {
        refreshToken = value
        putString("refreshToken", value)
    }


    @get:JvmName("nimAccId") @set:JvmName("nimAccId")
    var nimAccId: String = ""
        get() {
            if (field.isBlank()) {
                field = getString("nimAccId")
            }
            return field
        }
        set(value) {
            field = value
            putString("nimAccId", value)
        }


    @get:JvmName("nimToken") @set:JvmName("nimToken")
    var nimToken: String = ""
        get() {
            if (field.isBlank()) {
                field = getString("nimToken")
            }
            return field
        }
        set(value) {
            field = value
            putString("nimToken", value)
        }

    fun saveLogin(userId: Long, accessToken: String, refreshToken: String) {
        // Clears first so that a rejected login (non-positive id or blank token) leaves the user
        // logged out instead of keeping the previous session.
        clearSession()
        if (userId <= 0L || accessToken.isBlank() || refreshToken.isBlank()) return
        PublicPrefs.currentUid = userId
        // The store is switched before the token writes, so they land in the new user's store and
        // not in the uid 0 store left by clearSession.
        changeName("LoveParty_SP_${userId}")
        this.userId = userId
        this.accessToken = accessToken
        setRefreshToken(refreshToken)
    }

    fun saveNimAccount(nimAccId: String, nimToken: String) {
        // Both values must be non-blank; otherwise the stored account is left as it was.
        if (nimAccId.isBlank() || nimToken.isBlank()) return
        this.nimAccId = nimAccId
        this.nimToken = nimToken
    }

    fun clearSession() {
        // These writes go to the store of the user being cleared, because the name switch happens
        // last.
        userId = 0L
        accessToken = ""
        setRefreshToken("")
        nimAccId = ""
        nimToken = ""
        userInfo = null
        PublicPrefs.currentUid = 0L
        changeName("LoveParty_SP_0")
    }

    fun setFaceVerified(faceVerified: Boolean) = putBoolean("fund_sp_isFaceVerified", faceVerified)

    /**［每天］执行一次 */
    fun consumeDayOnce(key: String, reset: Boolean = true): Boolean {
        val sp_key = "DAY_ONCE_$key"
        val exec = getLong(sp_key) < DateUtil.dayBeginMillis(Date())
        if (exec && reset) putLong(sp_key, System.currentTimeMillis())
        return exec
    }

    /** ［全局］执行一次 */
    fun consumeAllOnce(key: String, reset: Boolean = true): Boolean {
        val sp_key = "ALL_ONCE_$key"
        val exec = getBoolean(sp_key, true)
        if (exec && reset) putBoolean(sp_key, false)
        return exec
    }

    /**［每天］标记一次 */
    fun markDayOnce(key: String, isDo: Boolean) {
        val sp_key = "DAY_ONCE_$key"
        putLong(sp_key, if (isDo) 0 else System.currentTimeMillis())
    }

    @JvmStatic fun getInstance() = this
    fun getDatabaseName() = databaseName
    fun getAccessToken() = accessToken
    fun getActionModels() = actionModels
    fun setActionModels(models: List<ActionModel>?) { actionModels = models }
    fun getNimAccId() = nimAccId
    fun getNimToken() = nimToken
}
