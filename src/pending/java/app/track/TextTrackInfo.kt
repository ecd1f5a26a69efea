package app.track

import g0.n_2

data class TextTrackInfo(
    val trackFormat: n_2,
    private val trackData: TrackData,
) : TextTrack2, Track2 {
    /**
     * For the cues mime type, the format held in o is used instead; either value is empty when
     * null.
     */
    val mimeType = (trackFormat.p.orEmpty()).let {
        if (it == "application/x-media3-cues") {
            trackFormat.o.orEmpty()
        } else {
            it
        }
    }
    override val id = trackData.hashCode().toString()
    val label = trackFormat.b
    val language = trackFormat.e ?: trackFormat.d.orEmpty()
    /**
     * Forced only when both flag bits are set: 2 in f and 128 in g.
     */
    val isForced = trackFormat.f and 2 == 2 && trackFormat.g and 128 == 128

    override fun getTrackData(): TrackData {
        return trackData
    }
}
