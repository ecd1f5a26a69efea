/*
 * Carries a channel's overlay data: CTA sets and CTA buckets, each keyed by string, plus an
 * optional notification, all three nullable.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChannelOverlayDto(
    @param:Json(name = "ctaSets") val ctaSets: Map<String, CtaSetListDto>?,
    /**
     * Data that's held inside of CTA buckets.
     */
    @param:Json(name = "ctasBucket") val ctasBucket: Map<String, CtaBucketDto>?,
    @param:Json(name = "notification") val notification: String?,
)
