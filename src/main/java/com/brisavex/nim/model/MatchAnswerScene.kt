/*
 * Pairs the user's chosen answer with a scene item whose stored answer decides whether the choice
 * was right.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.GiftEntity

data class MatchAnswerScene(
    val sceneId: Long,
    val answer: String?,
    val gift: Int,
    val scene: MatchAnswerSceneItem,
    val gifts: List<GiftEntity>?
) : IEntity {

    /**
     * 当前用户做出的选择是否正确
     */
    fun isRight(): Boolean {
        // Two null answers also count as right, because == compares the nullable strings directly.
        return answer == scene.answer
    }
}
