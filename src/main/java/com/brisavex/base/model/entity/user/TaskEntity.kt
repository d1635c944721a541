/*
 * Holds one task's award, progress and status, with nested tasks in list, and derives display
 * flags from status, finish and target.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * <p> 任务实体
 *
 */
@Keep
data class TaskEntity(
    val award: Int,
    val awardPhoto: String,
    val awardType: Int,
    val familyId: Long,
    val finish: Int,
    val identify: Int,
    val status: Int,
    val target: Int,
    val taskName: String,
    val type: Int,
    val uid: Long,
    val star: Int,
    val categoryId: Int,
    var expand: Boolean = false,
    var list: List<TaskEntity>
) : IEntity {
    // status 1 means the award has already been collected
    val hadFetchedAward: Boolean
        get() = status == 1

    /**
     * True only when target exceeds 1, so a target of 1 or 0 gives false.
     */
    val showProgression: Boolean
        get() = target > 1

    /**
     * Done once finish reaches target; finish 3 with target 3 gives true.
     */
    val hadFinishedTask: Boolean
        get() = finish >= target
}
