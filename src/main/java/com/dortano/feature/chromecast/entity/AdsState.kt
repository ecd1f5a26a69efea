/*
 * Tells whether an ad is playing and lists ad positions, empty by default.
 */
package com.dortano.feature.chromecast.entity

import kotlin.time.Duration

data class AdsState(
    val isPlayingAd: Boolean,
    val adPositions: List<Duration> = emptyList(),
)
