/*
 * Groups optional details of a cast session: certification, duration, start time, an image URL and
 * light and dark channel and brand logo URLs. Every field defaults to null.
 */
package com.dortano.feature.chromecast.entity

import java.time.Duration
import java.time.Instant

data class CastSessionMetadata(
    val certification: String? = null,
    val duration: Duration? = null,
    val startTime: Instant? = null,
    val imageUrl: String? = null,
    val channelLogoUrlLight: String? = null,
    val channelLogoUrlDark: String? = null,
    val brandLogoUrlLight: String? = null,
    val brandLogoUrlDark: String? = null,
)
