/*
 * Groups badge data: two required lists, video formats and audio track strings, plus an optional
 * availability tag line and tune-in badge, carried as JSON, Parcelable or Serializable.
 */
package com.selnelix.domain.node.entity.common

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class Badging(
    @param:Json(name = "videoFormats")
    public val videoFormats: List<VideoFormat>,
    @param:Json(name = "audioTracks")
    public val audioTracks: List<String>,
    @param:Json(name = "availabilityTagLine")
    public val availabilityTagLine: String?,
    @param:Json(name = "tuneInBadging")
    public val tuneInBadging: BadgingTuneInBadging?,
) : Parcelable, Serializable
