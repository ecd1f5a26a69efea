/*
 * Holds a DefaultTrackSelector; as a data class, equality follows that selector.
 */
package app.track

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

data class TrackSelectionHelper(val selector: DefaultTrackSelector)
