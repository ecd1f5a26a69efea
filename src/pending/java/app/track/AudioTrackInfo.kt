package app.track

import g0.n_2

data class AudioTrackInfo(
    val trackFormat: n_2,
    private val trackData: TrackData,
    val isHidden: Boolean,
) : TrackInfo, Track2 {
    val language = trackFormat.p.orEmpty()
    /**
     * The id is the hashCode of trackData, so tracks with an equal group and index get the same
     * id.
     */
    override val id = trackData.hashCode().toString()
    val label = trackFormat.b
    val bitrate = trackFormat.k
    val title = trackFormat.e ?: trackFormat.d.orEmpty()
    val sampleRate = trackFormat.E
    val channelCount = trackFormat.g
    val mimeType = trackFormat.m

    override fun getTrackData(): TrackData {
        return trackData
    }
}
