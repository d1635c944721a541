/*
 * Groups one named set of API, web and socket host addresses.
 */
package com.brisavex.base.model.entity

import androidx.annotation.Keep

@Keep
data class HostEntity(
    val name: String,
    val apiHost: String,
    val webHost: String,
    val webApi: String,
    val wsHost: String,
) : IEntity
