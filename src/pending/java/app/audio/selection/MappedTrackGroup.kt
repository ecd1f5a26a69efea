package app.audio.selection

import g0.U_2

/**
 * rendererIndex and groupIndex locate this group within the renderer's track groups.
 */
data class MappedTrackGroup(val group: U_2, val rendererIndex: Int, val groupIndex: Int)
