/*
 * Declares the Room queries for the base_user table: list, count, insert-or-replace, and lookup by
 * uid, plus a partial update that writes FriendRelationStatus values into BaseUser rows.
 */
package com.brisavex.base.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brisavex.base.model.entity.BaseUser

@Dao
interface UserDao {
    @Query("select * from base_user")
    fun getAllUsers(): MutableList<BaseUser>

    @Query("select count(uid) from base_user")
    fun countUsers(): Int

    /**
     * REPLACE deletes any existing row with the same primary key and inserts this one, so
     * inserting an existing uid overwrites the whole stored user.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: BaseUser): Long?

    @Update(entity = BaseUser::class)
    fun updateUsers(vararg users: FriendRelationStatus): Int

    @Query("select * from base_user where uid = (:uid)")
    fun getUserByUid(uid: Long): BaseUser?
}
