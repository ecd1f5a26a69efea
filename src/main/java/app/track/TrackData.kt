/*
 * Locates a track by its group and its index within that group.
 */
package app.track

import androidx.media3.common.TrackGroup

data class TrackData(
    val group: TrackGroup,
    val trackIndex: Int,
)
