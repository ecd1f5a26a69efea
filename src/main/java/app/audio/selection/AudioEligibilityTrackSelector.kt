package app.audio.selection

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

/**
 * A track selector that records, for every audio track it is offered, whether the renderer plays
 * it within the audio constraints and whether it passed the audio track filter, and lets
 * subclasses adjust the chosen definitions.
 */
open class AudioEligibilityTrackSelector(
    context: Context,
    parameters: DefaultTrackSelector.Parameters,
    trackSelectionFactory: ExoTrackSelection.Factory,
    private val settings: SelectorSettings,
) : DefaultTrackSelector(context, parameters, trackSelectionFactory) {

    /**
     * Eligibility of each audio track by group, in track order; null until tracks are selected.
     */
    @Volatile
    var eligibilityMap: Map<TrackGroup, Array<AudioTrackEligibility>>? = null
        private set

    /**
     * Called with the definitions chosen for each renderer before they are used; may replace them.
     */
    open fun adjustDefinitions(info: MappingTrackSelector.MappedTrackInfo, configs: Array<ExoTrackSelection.Definition?>) {}

    override fun selectAllTracks(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererFormatSupports: Array<Array<IntArray>>,
        rendererMixedMimeTypeAdaptationSupports: IntArray,
        params: Parameters,
    ): Array<ExoTrackSelection.Definition?> {
        val filter = settings.audioTrackFilter
        val eligibility = LinkedHashMap<TrackGroup, Array<AudioTrackEligibility>>()
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(rendererIndex) != C.TRACK_TYPE_AUDIO) continue
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            for (groupIndex in 0 until trackGroups.length) {
                val group = trackGroups.get(groupIndex)
                eligibility[group] = Array(group.length) { trackIndex ->
                    val format = group.getFormat(trackIndex)
                    val supported = RendererCapabilities.isFormatSupported(
                        rendererFormatSupports[rendererIndex][groupIndex][trackIndex],
                        params.exceedRendererCapabilitiesIfNecessary,
                    )
                    val withinConstraints =
                        (format.bitrate == -1 || format.bitrate <= params.maxAudioBitrate) &&
                            (format.channelCount == -1 || format.channelCount <= params.maxAudioChannelCount)
                    AudioTrackEligibility(supported && withinConstraints, filter?.invoke(format))
                }
            }
        }
        eligibilityMap = eligibility
        val definitions = super.selectAllTracks(mappedTrackInfo, rendererFormatSupports, rendererMixedMimeTypeAdaptationSupports, params)
        adjustDefinitions(mappedTrackInfo, definitions)
        return definitions
    }
}
