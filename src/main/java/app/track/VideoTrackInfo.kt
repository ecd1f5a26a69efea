package app.track

import androidx.media3.common.Format

data class VideoTrackInfo(
    val trackFormat: Format,
    private val trackData: TrackData,
) : VideoTrack2, Track2 {
    /**
     * Unlike audio and text, the id comes from the format's id and is empty when that is null.
     */
    override val id = trackFormat.id.orEmpty()
    val bitrate = trackFormat.bitrate
    val width = trackFormat.width
    val height = trackFormat.height

    override fun getTrackData(): TrackData {
        return trackData
    }
}
