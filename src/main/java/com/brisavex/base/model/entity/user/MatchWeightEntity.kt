/*
 * One weight range given by start and end bounds, both defaulting to 0.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class MatchWeightEntity(
    var startWeight: Int = 0,
    var endWeight: Int = 0
) : IEntity
