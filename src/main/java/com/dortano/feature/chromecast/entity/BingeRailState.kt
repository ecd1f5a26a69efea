/*
 * Visibility of a binge rail, with an optional countdown given by a UTC start and a duration.
 */
package com.dortano.feature.chromecast.entity

import java.time.Instant
import kotlin.time.Duration

data class BingeRailState(
    val isVisible: Boolean,
    val hasCountDown: Boolean = false,
    val startAtUtc: Instant? = null,
    val duration: Duration? = null,
)
