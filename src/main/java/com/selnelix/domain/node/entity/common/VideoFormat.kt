/*
 * A Parcelable and Serializable video format with its colour space names, read and written by
 * VideoFormatJsonAdapter under the keys named in @Json.
 */
package com.selnelix.domain.node.entity.common

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class VideoFormat(
    @Json(name = "videoFormat") val videoFormat: String,
    @Json(name = "colourSpaces") val colourSpaces: List<String>,
) : Parcelable, Serializable
