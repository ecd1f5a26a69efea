/*
 * Records a track group with its renderer index and group index.
 */
package app.audio.selection

import androidx.media3.common.TrackGroup

data class MappedTrackGroup(val group: TrackGroup, val rendererIndex: Int, val groupIndex: Int)
