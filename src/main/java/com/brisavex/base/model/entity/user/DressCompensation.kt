/*
 * Describes a dress compensation with coin, bindCoin and diamond amounts.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

data class DressCompensation(
        val compensationId :Long,
        val compensationType :Int,
        val compensationDesc :String,
        val coin :Int,
        val bindCoin :Int,
        val diamond :Int,
        val uid :Long
):IEntity{
        /**
         * True only when all three amounts are zero.
         */
        val isZeroAmount get() = coin == 0 && bindCoin == 0 && diamond ==0
}
