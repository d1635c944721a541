/*
 * Holds a match session's user, circles and three lists of scene items, and derives display text
 * and voice from them on every read. The custom getters and the intro voice getters return a value
 * only when their list holds exactly one item; otherwise they return null.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.trend.PersonTrend

@Keep
class MatchSessionEntity : IEntity {

    val custom: String?
        get() = if (customScenes != null && customScenes?.size == 1) {
            customScenes!![0].desc
        } else null

    val customVoice: String?
        get() = if (customScenes != null && customScenes?.size == 1) {
            customScenes!![0].descVoice
        } else null

    val customVoiceLength: Int?
        get() = if (customScenes != null && customScenes?.size == 1) {
            customScenes!![0].voiceLength
        } else null

    /**
     * Joins every intro item's desc, each followed by a newline, so items "a" and "b" give
     * "a\nb\n". A null or empty list gives null rather than an empty string.
     */
    val introduce: String?
        get() {
            var introduce: String? = null
            if (introScenes != null && introScenes?.isNotEmpty() == true) {
                introduce = ""
                for (it in introScenes!!) {
                    introduce += it.desc + "\n"
                }
            }
            return introduce
        }

    val introduceVoice: String?
        get() = if (introScenes != null && introScenes?.size == 1) {
            introScenes!![0].descVoice
        } else null

    val introduceVoiceLength: Int?
        get() = if (introScenes != null && introScenes?.size == 1) {
            introScenes!![0].voiceLength
        } else null

    var introScenes: ArrayList<SessionItemEntity>? = null
    var questScenes: ArrayList<SessionItemEntity>? = null
    var customScenes: ArrayList<SessionItemEntity>? = null
    var user: UserInfoEntity? = null
    var circles: List<PersonTrend>? = null
}
