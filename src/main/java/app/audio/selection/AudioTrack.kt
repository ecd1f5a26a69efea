/*
 * Pairs one audio track's group, group and track indices, and bitrate, and checks whether a
 * selection definition covers that track.
 */
package app.audio.selection

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

data class AudioTrack(val group: TrackGroup, val groupIdx: Int, val trackIdx: Int, val bitrate: Int) {
    fun containsTrack(definition: ExoTrackSelection.Definition) = definition.group == group && definition.tracks.contains(trackIdx)
}
