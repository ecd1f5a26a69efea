package app.track

import g0.U_2

/**
 * Equality and hashCode come from group and trackIndex; the audio and text ids depend on this.
 */
data class TrackData(
    val group: U_2,
    val trackIndex: Int,
)
