/*
 * Match setting data: a sex value defaulting to 0, plus a list of weight ranges.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class MatchSettingEntity(
    var sex: Int = 0,
    var ranges: ArrayList<MatchWeightEntity>
) : IEntity
