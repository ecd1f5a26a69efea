/*
 * Holds one channel's logo variants as read from the JSON keys Default, Dark and Light, each
 * optional so any may be absent.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChannelLogoDto(
    /**
     * Default logo
     */
    @param:Json(name = "Default") val default: String?,
    /**
     * Dark logo
     */
    @param:Json(name = "Dark") val dark: String?,
    /**
     * Light logo.
     */
    @param:Json(name = "Light") val light: String?,
)
