/*
 * Models which skip prompt applies: a recap or intro skip carrying its target position, or None
 * with no target.
 */
package com.dortano.feature.chromecast.entity

import kotlin.time.Duration

sealed class SkipMarkerState(open val skipTo: Duration?) {

    data class SkipRecap(override val skipTo: Duration) : SkipMarkerState(skipTo)

    data class SkipIntro(override val skipTo: Duration) : SkipMarkerState(skipTo)

    data object None : SkipMarkerState(null)
}
