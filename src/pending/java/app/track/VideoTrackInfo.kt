package app.track

import g0.n_2

data class VideoTrackInfo(
    val trackFormat: n_2,
    private val trackData: TrackData,
) : VideoTrack2, Track2 {
    /**
     * Unlike audio and text, the id comes from the format's a and is empty when that is null.
     */
    override val id = trackFormat.a.orEmpty()
    val bitrate = trackFormat.k
    val width = trackFormat.w
    val height = trackFormat.x

    override fun getTrackData(): TrackData {
        return trackData
    }
}
