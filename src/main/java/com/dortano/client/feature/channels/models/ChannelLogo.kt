package com.dortano.client.feature.channels.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains a link to the logo for the channel.
 *
 * @param default A link to the default logo.
 * @param dark A link to a logo suitable for dark themes.
 * @param light A link to a logo suitable for light themes.
 */
@JsonClass(generateAdapter = true)
data class ChannelLogo(
    @Json(name = "Default") val default: String?,
    @Json(name = "Dark") val dark: String?,
    @Json(name = "Light") val light: String?,
)
