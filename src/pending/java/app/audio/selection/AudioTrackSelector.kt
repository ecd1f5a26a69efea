package app.audio.selection

import L0.v_2
import L0.w_2
import L0.y_2
import android.content.Context

class AudioTrackSelector(
    context: Context, n: L0.n_2, w: w_2, j: SelectorSettings
) : AudioTrackSelector2(context, n, w, j), (Int?) -> Unit {

    /**
     * While null, adjustDefinitions leaves every definition unchanged.
     */
    var bitrateCap: Int? = null

    override fun invoke(value: Int?) {
        bitrateCap = value
        c?.c()
    }

    /**
     * Mutates configs in place, and only at audio renderer indices.
     */
    override fun adjustDefinitions(info: y_2, configs: Array<v_2?>) {
        val cap = bitrateCap ?: return

        // bitrates of the first selected video renderer (track type 2), highest first
        var videoBitrates: List<Bitrate> = emptyList()
        for (rendererIndex in 0 until info.a) {
            if (info.c[rendererIndex] != 2) continue
            val video = configs[rendererIndex]?.takeIf { it.b.isNotEmpty() } ?: continue
            // Only the first video renderer with a non-empty selection counts. Its bitrates are
            // sorted highest first.
            videoBitrates = video.b.map { Bitrate(video.a.d[it].k) }.sortedByDescending { it.value }
            break
        }

        // audio renderers (track type 1)
        for (rendererIndex in 0 until info.a) {
            if (info.c[rendererIndex] != 1) continue
            val current = configs[rendererIndex]?.takeIf { it.b.isNotEmpty() }
            // Runs before the null check, so an empty selection is reported with a count of 0.
            describeTracks(current) { count -> "Audio renderer $rendererIndex has $count selected track(s)" }
            if (current == null) continue

            val candidates = ArrayList<AudioTrack>()
            val trackGroups = info.d[rendererIndex]
            for (groupIndex in 0 until trackGroups.a) {
                val group = trackGroups.a(groupIndex)
                for (trackIndex in 0 until group.a) {
                    val support = info.f[rendererIndex][groupIndex][trackIndex]
                    val format = group.d[trackIndex]
                    if (g0.i_2.d(support, m().A)) {
                        val bitrate = format.k
                        val withinBitrate = bitrate == -1 || bitrate <= m().n
                        val withinChannels = format.E == -1 || format.E <= m().m
                        // && binds tighter than ||, so m().x admits a track regardless of the
                        // bitrate and channel limits. A value of -1 passes either limit.
                        if (withinBitrate && withinChannels || m().x) {
                            val selectedFormat = current.a.d[current.b[0]]
                            // Candidates must match the first selected track's e and g.
                            if (format.e == selectedFormat.e && format.g == selectedFormat.g) {
                                candidates.add(AudioTrack(group, groupIndex, trackIndex, bitrate))
                            }
                        }
                    }
                }
            }
            // Highest bitrate first, so a track with bitrate -1 sorts last.
            val sortedCandidates = candidates.sortedByDescending { it.bitrate }

            val replacement: v_2? = run selection@{
                // With fewer than two candidates there is nothing to choose between.
                if (sortedCandidates.isEmpty() || sortedCandidates.size == 1) return@selection null
                StringBuilder("Considering these audio tracks to see which one works better with ").apply {
                    append("cap " + cap + "bps\n")
                    sortedCandidates.forEachIndexed { index, candidate ->
                        val marker = if (candidate.containsTrack(current)) "*" else " "
                        append("  $marker [$index] group '${candidate.group.b}', track ${candidate.trackIdx}: ")
                        append("${candidate.group.d[candidate.trackIdx]}\n")
                    }
                }.toString()

                var audio = sortedCandidates.firstOrNull() ?: return@selection null
                var video = videoBitrates.firstOrNull() ?: return@selection null
                // Picks the highest video bitrate that fits beside the top audio bitrate, falling
                // back to the highest. For example, cap 1000000 with audio 128000 and video
                // [2000000, 800000] picks 800000.
                video = videoBitrates.firstOrNull { it.value <= cap - audio.bitrate } ?: video

                // groupIdx -1 marks these as built from the current selection rather than from a
                // group index.
                val selectedTracks = current.b.map { AudioTrack(current.a, -1, it, current.a.d[it].k) }
                for (selected in selectedTracks) {
                    val videoBitrate = video.value
                    if (selected.bitrate + videoBitrate <= cap) continue
                    // Takes the highest candidate that fits beside the video bitrate, keeping the
                    // previous one if none fits. With cap 1000000 and video 800000, that means at
                    // most 200000.
                    audio = sortedCandidates.firstOrNull { it.bitrate + videoBitrate <= cap } ?: audio
                    // The best candidate is already selected, so no replacement is made.
                    if (audio.containsTrack(current)) break
                    val groupIndex = trackGroups.b(current.a)
                    if (groupIndex == -1) break
                    val encoder = TrackIdFormat.encoder
                    val tracks = current.b
                    // Only a single-track selection within the encoder's 99/199/99 ranges gets an
                    // id. Renderer 1, group 3, track 4 gives 300 + 100000 + 10000000 + 4 =
                    // 10100304.
                    val trackId = if (tracks.size <= 1 && rendererIndex < 100 && groupIndex < 200 && tracks[0] < 100) {
                        groupIndex * encoder.groupMultiplier +
                            (encoder.rendererMultiplier * rendererIndex + encoder.typeMultiplier) + tracks[0]
                    } else {
                        null
                    }
                    if (trackId != null) {
                        return@selection v_2(audio.group, intArrayOf(audio.trackIdx), trackId, true)
                    }
                    // Only the first selected track that exceeds the cap is acted on.
                    break
                }
                null
            }

            if (replacement != null) {
                describeTracks(replacement) { count -> "Capped audio selection to $count track(s) for ${cap}bps" }
                configs[rendererIndex] = replacement
            }
        }
    }

    companion object {
        @JvmStatic
        fun describeTracks(definition: v_2?, countFormatter: (Int) -> String) {
            StringBuilder().apply {
                append(countFormatter(definition?.b?.size ?: 0))
                if (definition?.b?.isNotEmpty() == true) {
                    append(":")
                }
                definition?.b?.forEachIndexed { index, trackIndex ->
                    val format = definition.a.d[trackIndex]
                    append("\n    [$index] $format")
                }
            }.toString()
        }
    }
}
