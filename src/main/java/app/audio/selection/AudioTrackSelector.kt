/*
 * Caps the combined audio and video bitrate by swapping the selected audio track for a
 * lower-bitrate one from the same renderer. A cap arrives through invoke, which stores it and
 * invalidates, and adjustDefinitions then reads it while editing the per-renderer definitions in
 * place. It takes the track bitrates of the first video renderer that has a selection. It gathers
 * audio tracks that pass the capability and parameter limits and share the selected track's
 * language and role flags. It then picks the highest-bitrate one that fits beside the chosen video
 * bitrate, tagging the new definition with a number packed through TrackIdFormat.encoder.
 */
package app.audio.selection

import android.content.Context
import androidx.media3.common.C
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

class AudioTrackSelector(
    context: Context, parameters: DefaultTrackSelector.Parameters, trackSelectionFactory: ExoTrackSelection.Factory, settings: SelectorSettings
) : AudioEligibilityTrackSelector(context, parameters, trackSelectionFactory, settings), (Int?) -> Unit {

    /**
     * Null turns the capping off, and adjustDefinitions then leaves every definition unchanged.
     */
    var bitrateCap: Int? = null

    /**
     * Lets the selector be passed wherever an (Int?) -> Unit callback is expected; the new cap
     * only takes effect after the invalidate call.
     */
    override fun invoke(value: Int?) {
        bitrateCap = value
        invalidate()
    }

    override fun adjustDefinitions(info: MappingTrackSelector.MappedTrackInfo, configs: Array<ExoTrackSelection.Definition?>) {
        val cap = bitrateCap ?: return

        // bitrates of the first selected video renderer (track type 2), highest first
        var videoBitrates: List<Bitrate> = emptyList()
        for (rendererIndex in 0 until info.rendererCount) {
            if (info.getRendererType(rendererIndex) != C.TRACK_TYPE_VIDEO) continue
            // Null or empty definitions are skipped; if no video renderer has one, videoBitrates
            // stays empty and no audio definition is replaced.
            val video = configs[rendererIndex]?.takeIf { it.tracks.isNotEmpty() } ?: continue
            videoBitrates = video.tracks.map { Bitrate(video.group.getFormat(it).bitrate) }.sortedByDescending { it.value }
            break
        }

        // audio renderers (track type 1)
        for (rendererIndex in 0 until info.rendererCount) {
            if (info.getRendererType(rendererIndex) != C.TRACK_TYPE_AUDIO) continue
            val current = configs[rendererIndex]?.takeIf { it.tracks.isNotEmpty() }
            describeTracks(current) { count -> "Audio renderer $rendererIndex has $count selected track(s)" }
            // The selection is described before this check, so renderers without one are still
            // reported as having 0 tracks.
            if (current == null) continue

            val candidates = ArrayList<AudioTrack>()
            val trackGroups = info.getTrackGroups(rendererIndex)
            for (groupIndex in 0 until trackGroups.length) {
                val group = trackGroups.get(groupIndex)
                for (trackIndex in 0 until group.length) {
                    val support = info.getCapabilities(rendererIndex, groupIndex, trackIndex)
                    val format = group.getFormat(trackIndex)
                    // Unsupported formats are admitted only when
                    // exceedRendererCapabilitiesIfNecessary lets isFormatSupported accept them.
                    if (RendererCapabilities.isFormatSupported(support, parameters.exceedRendererCapabilitiesIfNecessary)) {
                        val bitrate = format.bitrate
                        val withinBitrate = bitrate == -1 || bitrate <= parameters.maxAudioBitrate
                        val withinChannels = format.channelCount == -1 || format.channelCount <= parameters.maxAudioChannelCount
                        // && binds tighter than ||, so exceedAudioConstraintsIfNecessary admits a track regardless of the
                        // bitrate and channel limits. A value of -1 passes either limit.
                        if (withinBitrate && withinChannels || parameters.exceedAudioConstraintsIfNecessary) {
                            val selectedFormat = current.group.getFormat(current.tracks[0])
                            // Candidates must match the first selected track's language and role flags.
                            if (format.language == selectedFormat.language && format.roleFlags == selectedFormat.roleFlags) {
                                // Candidates may come from any group of this renderer, including
                                // the current one, and a bitrate of -1 is kept as is.
                                candidates.add(AudioTrack(group, groupIndex, trackIndex, bitrate))
                            }
                        }
                    }
                }
            }
            // An unknown bitrate of -1 sorts last.
            val sortedCandidates = candidates.sortedByDescending { it.bitrate }

            val replacement: ExoTrackSelection.Definition? = run selection@{
                // With fewer than two candidates there is nothing to switch to, and null keeps the
                // current definition.
                if (sortedCandidates.isEmpty() || sortedCandidates.size == 1) return@selection null
                StringBuilder("Considering these audio tracks to see which one works better with ").apply {
                    append("cap " + cap + "bps\n")
                    sortedCandidates.forEachIndexed { index, candidate ->
                        val marker = if (candidate.containsTrack(current)) "*" else " "
                        append("  $marker [$index] group '${candidate.group.id}', track ${candidate.trackIdx}: ")
                        append("${candidate.group.getFormat(candidate.trackIdx)}\n")
                    }
                }.toString()

                var audio = sortedCandidates.firstOrNull() ?: return@selection null
                var video = videoBitrates.firstOrNull() ?: return@selection null
                // Picks the highest video bitrate that leaves room for the top audio track,
                // falling back to the highest video bitrate; e.g. cap 1000000, audio 256000 and
                // video [900000] gives 744000 of room, no match, so video stays 900000.
                video = videoBitrates.firstOrNull { it.value <= cap - audio.bitrate } ?: video

                // The group index is not needed for these entries, so -1 is stored.
                val selectedTracks = current.tracks.map { AudioTrack(current.group, -1, it, current.group.getFormat(it).bitrate) }
                for (selected in selectedTracks) {
                    val videoBitrate = video.value
                    // Only a selected track whose bitrate plus the video bitrate exceeds the cap
                    // triggers a replacement.
                    if (selected.bitrate + videoBitrate <= cap) continue
                    // Continuing the example, 256000 + 900000 exceeds 1000000, so the first
                    // candidate of [256000, 128000, 64000] that fits is 64000; if none fits, the
                    // top candidate is kept.
                    audio = sortedCandidates.firstOrNull { it.bitrate + videoBitrate <= cap } ?: audio
                    // If the best fit is already selected, the current definition stays.
                    if (audio.containsTrack(current)) break
                    val groupIndex = trackGroups.indexOf(current.group)
                    if (groupIndex == -1) break
                    val encoder = TrackIdFormat.encoder
                    val tracks = current.tracks
                    // Only a single-track selection with each index inside its digit range is
                    // packed, so no field overflows into the next.
                    val trackId = if (tracks.size <= 1 && rendererIndex < 100 && groupIndex < 200 && tracks[0] < 100) {
                        groupIndex * encoder.groupMultiplier +
                            (encoder.rendererMultiplier * rendererIndex + encoder.typeMultiplier) + tracks[0]
                    } else {
                        null
                    }
                    if (trackId != null) {
                        // The packed number goes into the Definition's type argument, and the
                        // replacement always holds exactly one track.
                        return@selection ExoTrackSelection.Definition(audio.group, intArrayOf(audio.trackIdx), trackId)
                    }
                    // Every path past the cap check ends the loop, so at most one over-cap
                    // selected track is examined.
                    break
                }
                null
            }

            if (replacement != null) {
                describeTracks(replacement) { count -> "Capped audio selection to $count track(s) for ${cap}bps" }
                // Writes into the caller's array, so the caller sees the capped selection.
                configs[rendererIndex] = replacement
            }
        }
    }

    companion object {
        @JvmStatic
        fun describeTracks(definition: ExoTrackSelection.Definition?, countFormatter: (Int) -> String) {
            StringBuilder().apply {
                append(countFormatter(definition?.tracks?.size ?: 0))
                if (definition?.tracks?.isNotEmpty() == true) {
                    append(":")
                }
                definition?.tracks?.forEachIndexed { index, trackIndex ->
                    val format = definition.group.getFormat(trackIndex)
                    append("\n    [$index] $format")
                }
            }.toString()
        }
    }
}
