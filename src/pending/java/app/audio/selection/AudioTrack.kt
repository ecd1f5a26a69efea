package app.audio.selection

import L0.v_2
import g0.U_2

data class AudioTrack(val group: U_2, val groupIdx: Int, val trackIdx: Int, val bitrate: Int) {
    /**
     * The group must be equal to the definition's group, and the track index must be among its
     * listed tracks.
     */
    fun containsTrack(definition: v_2) = definition.a == group && definition.b.contains(trackIdx)
}
