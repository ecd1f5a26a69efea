/*
 * Carries a nullable untyped track map and nullable untyped parent information.
 */
package app.audio.selection

import java.util.LinkedHashMap

data class HelioTrackSelectionInfo(
    val eligibleTracks: LinkedHashMap<*, *>?, val parentSelectorInfo: Any?
)
