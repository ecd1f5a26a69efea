package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [UpNextData] holds the up-next information of a stream.
 *
 * @param metadata It includes the title, subtitle, background image and ratings.
 * @param upNext It includes the time the show is starting and ending.
 */
@JsonClass(generateAdapter = true)

data class UpNextData(
    @Json(name = "metadata") val metadata: UpNextMetadata?,
    @Json(name = "upNext") val upNext: UpNextTimeData?,
)
