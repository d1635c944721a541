/*
 * Keeps one shared Room database of users, which getDao opens lazily and closeDatabase or release
 * closes. Every lookup and write goes through getDao. It closes the database and returns null when
 * the session user is not real or the app is not in the foreground, so callers then get null, zero
 * or a skipped write. findAllFriends queries on a worker thread and passes the converted list to a
 * callback, while the other helpers run on the calling thread, which allowMainThreadQueries
 * permits.
 */
package com.brisavex.base.model

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.entity.BaseUser
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.AppStateUtil
import com.brisavex.base.util.CommUtil

@Database(entities = [BaseUser::class], version = 2)
abstract class AppDatabase : RoomDatabase() {

    abstract fun friendDao(): UserDao

    companion object {

        /**
         * Shared by getDao, closeDatabase and clearUserData, and cast back to AppDatabase wherever
         * a DAO is needed.
         */
        private var instance: RoomDatabase? = null

        @Synchronized
        private fun getDao(): UserDao? {
            // After closing, the next call made in a valid state builds a new instance, with the
            // database name UserPrefs gives at that time.
            if (!UserSessionManager.getUserInfo().isReal() || !AppStateUtil.isForeground()) {
                closeDatabase()
            } else if (instance?.isOpen != true) {
                instance = Room
                    .databaseBuilder(
                        UiHelper.getApplication(),
                        AppDatabase::class.java,
                        UserPrefs.instance.getDatabaseName()
                    )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return (instance as? AppDatabase)?.friendDao()
        }


        fun release() = closeDatabase()

        /** 清除当前打开的用户数据库中的所有数据 */
        fun clearUserData() {
            (instance as? AppDatabase)?.clearAllTables()
        }

        fun clearAllTables() = clearUserData()

        @Synchronized
        fun closeDatabase() {
            instance?.close()
            // Clearing the reference makes getDao rebuild instead of reusing a closed instance.
            instance = null
        }


        // 可获取数据库里面所有朋友数据
        fun findAllFriends(callback: ResultCallback<List<UserInfoEntity>>) {
            CommUtil.runOnWorkThread(object : BackgroundTask<List<UserInfoEntity>> {
                override fun doInBackground(): List<UserInfoEntity>? {
                    var startTime = System.currentTimeMillis()
                    // Null when getDao refused, so the callback then gets null, not an empty list.
                    var friendList: List<BaseUser>? = getDao()?.getAllUsers()
                    val size = friendList?.size
                    val cost = System.currentTimeMillis() - startTime
                    CommUtil.logDebug("AppDatabase -> findAllFriends", "size:${size}, time: $cost")
                    return friendList?.map {
                        it.convertEntity()
                    }
                }

                override fun onResult(friends: List<UserInfoEntity>?) {
                    callback.onResult(friends)
                }
            })
        }


        fun findFriend(uid: Long): UserInfoEntity? {
            val startTime = System.currentTimeMillis()
            val user = getDao()?.getUserByUid(uid)
            val id = user?.uid
            val cost = System.currentTimeMillis() - startTime
            CommUtil.logDebug("AppDatabase -> findFriend", " uid:$id, duration: $cost")
            return user?.convertEntity()
        }


        fun getFriendCount(): Int {
            // Zero means either an empty table or no open database.
            val count = getDao()?.countUsers() ?: 0
            CommUtil.logDebug("AppDatabase -> getFriendCount", "count:$count")
            return count
        }


        fun updateFriend(friend: UserInfoEntity) {
            val startTime = System.currentTimeMillis()
            val user = friend.convertBase()
            // The returned id is only logged, and is null when no DAO was available.
            val id: Long? = getDao()?.insertUser(user)
            val cost = System.currentTimeMillis() - startTime
            CommUtil.logDebug("AppDatabase -> updateFriend: ", "id: $id, duration: $cost")
        }

        fun updateFriendRelation(uid: Long, isFriend: Boolean) {
        // For example, isFriend true stores status 1 and false stores 0.
        val relationStatus = FriendRelationStatus(uid = uid, relationStatus = if (isFriend) 1 else 0)
            val result = getDao()?.updateUsers(relationStatus)
            CommUtil.logDebug("AppDatabase -> updateFriendRelation", "row:$result")
        }

    }

}
