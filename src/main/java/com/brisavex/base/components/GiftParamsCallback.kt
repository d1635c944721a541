/*
 * Contract for receiving a GiftDropState once its parameters are ready.
 */
package com.brisavex.base.components

/**
 * Gift参数回调
 */
interface GiftParamsCallback {

    fun onParamsReady(state: GiftDropState)
}
