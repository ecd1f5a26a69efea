/*
 * Answers TrackInfoListener's eligibility and support queries from an
 * AudioEligibilityTrackSelector's eligibility map. Each x0 call copies that map, decodes the first
 * track whose e flag is set into a TrackData, and only then calls the base x0. onTrackAdded stores
 * the matching track in trackInfoContainer.
 */
package app.track

import app.audio.selection.AudioTrackEligibility
import app.audio.selection.AudioEligibilityTrackSelector
import app.audio.selection.TrackIds
import app.core.init.TrackInfoListener
import g0.U_2
import g0.Z_2
import g0.a0_2
import r0.a_2
import trackinfo.TrackInfoContainer

internal class AudioTrackSelectionHelper(
    private val trackInfoContainer: TrackInfoContainer,
    private val selector: AudioEligibilityTrackSelector
) : TrackInfoListener(trackInfoContainer) {
    /**
     * Null until x0 runs, or when the selector has no map; while null, isSuppressed is true and
     * the two checks below return false.
     */
    private var overrides: Map<U_2, Array<AudioTrackEligibility>>? = null
    private var selectedTrack: TrackData? = null

    override fun isTrackEligible(trackData: TrackData): Boolean {
        val audioTrackEligibility = overrides?.let {
            // Throws IllegalArgumentException for a group whose c is not 1, but only once a map is
            // present.
            require(trackData.group.c == 1) {
                "this helper can only be used with audio track groups"
            }
            val eligibilities = it[trackData.group]
            val eligibility = eligibilities?.getOrNull(trackData.trackIndex)
            eligibility
        }
        // True only when an entry exists and failed the filter; a missing group, an index past the
        // array or a null map give false.
        return audioTrackEligibility?.passedAudioTrackFilter == false
    }

    override fun isSuppressed() = overrides == null

    override fun isTrackUnsupported(group: Z_2, trackIndex: Int): Boolean {
        if (overrides != null) {
            val trackGroup = group.b
            if (trackGroup.c != 1) {
                // Non-audio groups: only tracks with support level 4 count as supported
                return group.d[trackIndex] != 4
            }
            val eligibilities = overrides?.get(trackGroup)
            val eligibility = eligibilities?.getOrNull(trackIndex)
            // A track with no entry counts as unsupported.
            return !(eligibility != null && eligibility.supportedAndWithinConstraints)
        }
        return false
    }

    override fun x0(eventTime: a_2, tracks: a0_2) {
        this.overrides = selector.eligibilityMap
        selectedTrack = tracks.a
            .asSequence()
            .flatMap { group ->
                (0 until group.a).asSequence().map { trackIndex ->
                    Pair(group, trackIndex)
                }
            }
            .filter { it.first.e[it.second] }
            .mapNotNull {
                // Decode the track id into renderer, group and track indexes
                val encoder = TrackIds.encoder
                // Example with idOffset 1000, tracksPerGroup 100 and tracksPerRenderer 10000: id
                // 21305 gives offset 20305, track 5, group 305 / 100 = 3, renderer 2. Ids below
                // idOffset are dropped.
                val offsetId = it.first.g[it.second] - encoder.idOffset
                if (offsetId < 0) {
                    null
                } else {
                    val trackIndex = offsetId % encoder.tracksPerGroup
                    val groupIndex = offsetId % encoder.tracksPerRenderer / encoder.tracksPerGroup
                    val rendererIndex = offsetId / encoder.tracksPerRenderer
                    Triple(rendererIndex, groupIndex, trackIndex)
                }
            }
            .mapNotNull { (rendererIndex, groupIndex, trackIndex) ->
                val mappedTrackInfo = selector.mappedTrackInfo ?: return@mapNotNull null
                // A null mappedTrackInfo or renderer entry drops the candidate, so selectedTrack
                // can end up null.
                val trackGroups = mappedTrackInfo.d[rendererIndex] ?: return@mapNotNull null
                TrackData(trackGroups.a(groupIndex), trackIndex)
            }
            .firstOrNull()
        // Both fields are set before the base call, so anything it triggers reads the new map and
        // selection.
        super.x0(eventTime, tracks)
    }

    override fun onTrackAdded(trackType: TrackType2, track: Track2) {
        // Matches by data-class equality of group and trackIndex; with selectedTrack null nothing
        // is stored.
        if (track is TrackInfo && track.getTrackData() == selectedTrack) trackInfoContainer.selectedAudioTrack =
            track
    }
}
