/*
 * Data entity for one match record between two users, with their info and two optional scene
 * lists. isSend compares the sender's uid with the session's uid2. hasScene and isValid test
 * answerId. getGiftList merges the gifts of the question scenes.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.GiftEntity

data class MatchAnswer(
    /**
     * 牵线ID
     */
    val answerId: Long,
    /**
     * 回答问题时间
     */
    val answerTime: Long,
    /**
     * 自己的ID
     */
    val uid: Long,
    /**
     * 对方的ID
     */
    val targetUid: Long,
    /**
     * RelationStatus
     */
    val status: Int,

    /**
     * 发起人信息
     */
    val sender: UserInfoEntity?,
    /**
     * 牵手对象信息
     */
    val target: UserInfoEntity?,
    /**
     * 自己记录的介绍scenes
     */
    val introScenes: List<MatchAnswerScene>?,
    /**
     * 保存回答记录scenes
     */
    val quesScenes: List<MatchAnswerScene>?,
) : IEntity {

    /**
     * 是否是自己发起的牵线
     */
    fun isSend(): Boolean {
        // A null sender gives false, so !! runs only after the check.
        return sender != null && sender!!.uid == UserSessionManager.uid2
    }

    /**
     * 是否已经回答问题
     */
    val hasScene: Boolean
        get() = answerId > 0 && quesScenes?.isNotEmpty() == true

    /**
     * 返回问题列表中所有回复的礼物列表
     */
    fun getGiftList(): List<GiftEntity>? {
        // Stays null unless some scene has gifts, so callers get null, never an empty list.
        var list: ArrayList<GiftEntity>? = null
        quesScenes?.forEach { item ->
            if (item.gifts?.isNotEmpty() == true) {
                if (list == null) {
                    list = ArrayList()
                }
                list?.addAll(item.gifts!!)
            }
        }
        return list
    }

    fun isValid(): Boolean {
        // Unlike hasScene, ignores quesScenes.
        return answerId > 0
    }
}
