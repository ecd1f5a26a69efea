package app.track

import androidx.media3.common.Format

data class TextTrackInfo(
    val trackFormat: Format,
    private val trackData: TrackData,
) : TextTrack2, Track2 {
    /**
     * For the cues mime type, the format held in codecs is used instead; either value is empty when
     * null.
     */
    val mimeType = (trackFormat.sampleMimeType.orEmpty()).let {
        if (it == "application/x-media3-cues") {
            trackFormat.codecs.orEmpty()
        } else {
            it
        }
    }
    override val id = trackData.hashCode().toString()
    val label = trackFormat.label
    val language = trackFormat.language ?: trackFormat.label.orEmpty()
    /**
     * Forced only when both flag bits are set: 2 in selectionFlags and 128 in roleFlags.
     */
    val isForced = trackFormat.selectionFlags and 2 == 2 && trackFormat.roleFlags and 128 == 128

    override fun getTrackData(): TrackData {
        return trackData
    }
}
