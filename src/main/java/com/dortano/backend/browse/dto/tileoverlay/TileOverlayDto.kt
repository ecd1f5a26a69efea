/*
 * Groups an optional Duration stream position with two optional string-keyed maps, one to
 * CtaSetListDto and one to CtaBucketDto, as read from JSON.
 */
package com.dortano.backend.browse.dto.tileoverlay

import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
internal data class TileOverlayDto(
    @DurationSeconds
    @Json(name = "streamPosition") val streamPosition: Duration?,
    @Json(name = "ctaSets") val ctaSets: Map<String, CtaSetListDto>?,
    @Json(name = "ctasBucket") val ctasBucket: Map<String, CtaBucketDto>?,
)
