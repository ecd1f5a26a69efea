/*
 * Describes one audio track by copying fields from a media3 Format, and keeps its TrackData so the
 * track can be located again.
 */
package app.track

import androidx.media3.common.Format

data class AudioTrackInfo(
    val trackFormat: Format,
    private val trackData: TrackData,
    val isHidden: Boolean,
) : TrackInfo, Track2 {
    val language = trackFormat.language.orEmpty()
    /**
     * Built from the data-class hash, so equal group and index give equal ids.
     */
    override val id = trackData.hashCode().toString()
    val label = trackFormat.label
    val bitrate = trackFormat.bitrate
    val title = trackFormat.label ?: trackFormat.language.orEmpty()
    val sampleRate = trackFormat.sampleRate
    val channelCount = trackFormat.channelCount
    val mimeType = trackFormat.sampleMimeType

    override fun getTrackData(): TrackData {
        return trackData
    }
}
