/*
 * Package item data that derives one award code from its type pair.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class PackageItem(
    val drawType: Int,
    val subType: Int,
    val subName: String,
    val subIcon: String,
    val subNumber: Int
) : IEntity {

    /**
     * With subType 1, drawType values 1 to 3 map to codes 1 to 3. With subType 2, drawType values
     * 1 and 2 map to 4 and 5, so subType 2 with drawType 2 gives 5. Any other pair gives 0.
     */
    val awardType: Int
        get() = when (subType) {
            1 -> when (drawType) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }

            2 -> when (drawType) {
                1 -> 4
                2 -> 5
                else -> 0
            }

            else -> 0
        }
}
