/*
 * Holds a mentor ID and entity in memory; clear resets both, and GlobalService's logout calls it.
 */
package com.brisavex.base.module

import com.brisavex.base.model.entity.user.MentorEntity

/** 导师状态缓存。 */
object MentorState {
    /** 导师 ID */
    private var mentorId: Long = 0
    private var mentor: MentorEntity? = null

    fun clear() {
        mentorId = 0
        mentor = null
    }
}
