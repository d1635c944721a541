/*
 * Common response envelope; success means code equals "000000".
 */
package com.brisavex.base.model.entity

import com.brisavex.base.network.RequestException

open class BaseResult : IEntity {

    var code: String = ""

    var message: String? = null
        private set

    var method: String? = null
        private set

    var serverTime: Long = 0
        private set

    @Transient
    open val exception: RequestException? = null

    fun isSuccess() = code == "000000"

    /**
     * Renaming the getter to success() avoids a JVM clash with isSuccess().
     */
    val isSuccess: Boolean @JvmName("success") get() = isSuccess()
}
