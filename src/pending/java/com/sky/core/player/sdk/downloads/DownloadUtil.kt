package com.sky.core.player.sdk.downloads

import android.media.MediaDrm

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.q

import com.comcast.helio.api.player.trackselection.HelioTrackSelector
import com.comcast.helio.drm.n
import com.comcast.helio.drm.o
import com.comcast.helio.drm.r
import com.sky.core.player.sdk.common.TrackRole
import com.sky.core.player.sdk.common.TrackRoles
import com.sky.core.player.sdk.common.downloads.AudioTrack
import com.sky.core.player.sdk.common.downloads.ImageTrack
import com.sky.core.player.sdk.common.downloads.SubtitleTrack
import com.sky.core.player.sdk.common.downloads.Track
import com.sky.core.player.sdk.common.downloads.TrackType
import com.sky.core.player.sdk.common.downloads.VideoTrack
import com.sky.core.player.sdk.cvLogger.CvLog
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.trackselection.VideoQualityCap
import com.sky.core.player.sdk.util.LanguageMatcher
import com.sky.core.player.sdk.util.SoftwareDrmLimits

/**
 * Collects the tracks of a prepared [DownloadHelper] as SDK [Track]s, selects the ones to
 * download or prefetch, and turns a selection back into a [DownloadHelper.h].
 */
internal class DownloadUtil(
    // Decides whether a format is supported; defaults to the MediaCodec-backed check.
    private val isFormatSupportedResolver: (Format, DrmType, MediaDrm) -> Boolean = DrmFormatSupport::isFormatSupported,
) {
    private val logTag = "DownloadUtil"

    /**
     * Walks the helper's track groups for every period and renderer and yields each format
     * that maps to a [Track], with its [RendererKey] stored on the track.
     */
    private fun collectTracks(
        helper: DownloadHelper,
        drmType: DrmType,
        current: MediaDrm,
    ): List<Track> =
        sequence {
            // Tracks are yielded in period, renderer, group, track order, which fixes the order of
            // every list built from them.
            val periodCount = helper.periodCount
            for (period in 0 until periodCount) {
                val mappedTrackInfo = helper.getMappedTrackInfo(period)
                for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    for (trackGroupIndex in 0 until trackGroups.length) {
                        val trackGroupArray = trackGroups.get(trackGroupIndex)
                        for (trackIndex in 0 until trackGroupArray.length) {
                            val format = trackGroupArray.getFormat(trackIndex)
                            val formatSupported = isFormatSupportedResolver(format, drmType, current)

                            val sdkTrack = createTrack(format, period, formatSupported)

                            if (sdkTrack != null) {
                                sdkTrack.mediaKey =
                                    RendererKey(
                                        periodIndex = period,
                                        rendererIndex = rendererIndex,
                                        groupIndex = trackGroupIndex,
                                        trackIndex = trackIndex
                                    )
                                // Only formats that map to a track are yielded; each one gets its
                                // key before it leaves the sequence.
                                yield(sdkTrack)
                            }
                        }
                    }
                }

                logUnmappedGroups(period, mappedTrackInfo.unmappedTrackGroups)
            }
        }.toList()

    private fun logUnmappedGroups(
        period: Int,
        unmappedTrackGroups: TrackGroupArray,
    ) {
        if (!unmappedTrackGroups.isEmpty()) {
            // Only the first unmapped group's first format is logged; an empty group logs null.
            val unmappedTrackGroup = unmappedTrackGroups.get(0)
            val firstTrackGroupFormat =
                if (unmappedTrackGroup.length > 0) unmappedTrackGroup.getFormat(0) else null
            CvLog.error(logTag) {
                "Track groups (${unmappedTrackGroups.length}) found not mapped to a renderer " +
                        "for period $period. These will not be able to be downloaded!\n" +
                        "Format from unmappedTrackGroups[0].trackGroup[0]: $firstTrackGroupFormat"
            }
        }
    }

    fun createTrack(
        format: Format,
        periodIndex: Int?,
        isFormatSupported: Boolean,
    ): Track? {
        // Formats whose MIME type is not video, audio, text or image produce no track and are left
        // out of collection.
        val trackType = getTrackType(format) ?: return null

        return when (trackType) {
            TrackType.VIDEO -> {
                VideoTrack(
                    format.id!!,
                    format.label ?: format.id!!,
                    periodIndex,
                    isFormatSupported,
                    format.j,
                    format.frameRate,
                    format.width,
                    format.height
                )
            }
            TrackType.AUDIO -> {
                AudioTrack(
                    format.id!!,
                    format.label ?: format.id!!,
                    periodIndex,
                    format.j,
                    format.z != 0,
                    format.e ?: format.d,
                    format.sampleMimeType,
                    format.k,
                    TrackRoles.fromRoleFlags(format.roleFlags),
                    format.B.takeIf { it != -1 }
                )
            }
            TrackType.SUBTITLE -> {
                SubtitleTrack(
                    format.id!!,
                    format.label ?: format.id!!,
                    periodIndex,
                    format.e ?: format.d
                )
            }
            TrackType.IMAGE -> {
                ImageTrack(
                    format.id!!,
                    format.label ?: format.id!!,
                    periodIndex,
                    format.j,
                    format.width,
                    format.height
                )
            }
            else -> null
        }
    }

    fun getTrackType(format: Format): TrackType? {
        // The sample MIME type takes precedence over the container MIME type.
        val sampleMimeType = format.sampleMimeType ?: format.containerMimeType ?: ""

        return when {
            MimeTypes.isVideo(sampleMimeType) -> TrackType.VIDEO
            MimeTypes.isAudio(sampleMimeType) -> TrackType.AUDIO
            MimeTypes.isText(sampleMimeType) -> TrackType.SUBTITLE
            MimeTypes.isImage(sampleMimeType) -> TrackType.IMAGE
            else -> null
        }
    }

    /**
     * Holds a [DownloadHelper] and the track selector it uses.
     *
     * @property helper The [DownloadHelper] instance.
     * @property trackSelector The [q] instance used by the helper.
     */
    class HelperHolder(
        val helper: DownloadHelper,
        val trackSelector: q,
    )

    /**
     * Creates a [DownloadHelper.h] that accepts only the
     * (period, renderer, track group, track) indices stored on [tracks].
     *
     * Empty [tracks] produces a filter that rejects everything.
     */
    internal fun createSelectionFilter(tracks: Set<Track>): DownloadHelper.h {
        val requestedMap = groupByRendererKey(tracks)
        /**
         * The index map is built once, so each filter call is a map lookup instead of a scan over
         * all tracks. Repeated keys are harmless.
         */
        return DownloadHelper.h { period, renderer, trackGroup, track ->
            isSelectedFor(requestedMap, period, renderer, trackGroup, track)
        }
    }

    /**
     * Groups the tracks' [RendererKey]s as period → renderer → track group → list of track indices.
     */
    private fun groupByRendererKey(requestedTracks: Set<Track>): Map<Int, Map<Int, Map<Int, List<Int>>>> {
        val nested = mutableMapOf<Int, MutableMap<Int, MutableMap<Int, MutableList<Int>>>>()
        // Every track must carry a RendererKey (as set by collectTracks); a track built directly
        // with createTrack has none and makes this cast throw.
        requestedTracks.map { it.mediaKey as RendererKey }.forEach { key ->
            nested
                .getOrPut(key.periodIndex) { mutableMapOf() }
                .getOrPut(key.rendererIndex) { mutableMapOf() }
                .getOrPut(key.groupIndex) { mutableListOf() }
                .add(key.trackIndex)
        }
        return nested
    }

    private fun isSelectedFor(
        nested: Map<Int, Map<Int, Map<Int, List<Int>>>>,
        periodIndex: Int,
        rendererIndex: Int,
        trackGroupIndex: Int,
        trackIndex: Int,
    ): Boolean = nested[periodIndex]?.get(rendererIndex)?.get(trackGroupIndex)?.contains(trackIndex) == true

    /**
     * Returns the tracks to download or prefetch: the playable audio tracks (narrowed to
     * [audioLanguages] when any are given), the video tracks that pass the quality checks,
     * and every other track. Each returned [Track] carries its [RendererKey].
     *
     * @throws IllegalStateException if the helper's track selector is not a [HelioTrackSelector].
     */
    fun selectTracks(
        helperHolder: HelperHolder,
        drmType: DrmType,
        mediaDrm: MediaDrm,
        isForceSoftwareBackedDrmKeyDecoding: Boolean,
        minVideoQualityCap: VideoQualityCap,
        audioLanguages: Set<String>,
    ): Set<Track> {
        // The selector type is checked before any logging or collection, so a wrong selector fails
        // before any work is done.
        val helioTrackSelector =
            helperHolder.trackSelector as? HelioTrackSelector
                ?: throw IllegalStateException(
                    "DownloadHelper must use HelioTrackSelector",
                )

        // Log any track groups that were not mapped to a renderer
        for (mediaPeriodId in 0 until helperHolder.helper.periodCount) {
            logUnmappedGroups(
                mediaPeriodId,
                helperHolder.helper.getMappedTrackInfo(mediaPeriodId).unmappedTrackGroups
            )
        }

        CvLog.debug(logTag) {
            "Track selection options: " +
                    "drmType=$drmType, " +
                    "isForceSoftwareBackedDrmKeyDecoding=$isForceSoftwareBackedDrmKeyDecoding, " +
                    "minVideoQualityCap=$minVideoQualityCap, " +
                    "audioLanguages=$audioLanguages"
        }
        val allTracks = collectTracks(helperHolder.helper, drmType, mediaDrm)
        val audioSelected =
            selectAudioTracks(
                audioTracks = allTracks.filterIsInstance<com.sky.core.player.sdk.common.downloads.AudioTrack>(),
                helioTrackSelector,
                audioLanguages,
            )
        val videoSelected =
            allTracks
                .filterIsInstance<com.sky.core.player.sdk.common.downloads.VideoTrack>()
                .filter { meetsMinVideoQuality(it, isForceSoftwareBackedDrmKeyDecoding, minVideoQualityCap) }
        val otherTracks =
            allTracks.filterNot {
                it is com.sky.core.player.sdk.common.downloads.AudioTrack ||
                        it is com.sky.core.player.sdk.common.downloads.VideoTrack
            }
        // Order is audio, then video, then the rest; toSet keeps this order and drops duplicates.
        val selectedTracks = audioSelected + videoSelected + otherTracks

        logSelection(selectedTracks, allTracks)

        return selectedTracks.toSet()
    }

    internal companion object DrmFormatSupport {
        /**
         * Non-video formats are always supported. A video format is supported when a decoder for
         * its MIME type supports its width, height and frame rate.
         */
        private fun isFormatSupported(
            format: Format,
            drmType: DrmType,
            current: MediaDrm,
        ): Boolean {
            val mimeType = format.sampleMimeType ?: format.containerMimeType ?: ""
            // Non-video formats skip the decoder query entirely, so drmType does not affect them.
            if (!MimeTypes.isVideo(mimeType)) return true

            // Whether the DRM key system is supported decides whether secure decoders are queried;
            // the false that follows asks for non-tunneling decoders.
            val drmSupported = isDrmSupported(drmType, current)
            return MediaCodecUtil
                .getDecoderInfos(
                    mimeType,
                    drmSupported,
                    false,
                ).any { decoderInfo ->
                    decoderInfo.capabilities?.videoCapabilities?.areSizeAndRateSupported(
                        format.width,
                        format.height,
                        format.frameRate.toDouble()
                    ) == true
                }
        }

        /**
         * Checks [drmType]'s key system against [current]; the result is used as the `secure`
         * flag of the decoder query. False when [drmType] has no key system.
         */
        private fun isDrmSupported(
            drmType: DrmType,
            current: MediaDrm,
        ): Boolean {
            // For None and VGC the secure flag is false, so only non-secure decoders are checked.
            val keySystem = toKeySystem(drmType) ?: return false

            return o.c(keySystem, r(current))
        }

        /**
         * Resolves SDK [DrmType] → [n]. Null for [DrmType.None] and [DrmType.VGC].
         */
        fun toKeySystem(drmType: DrmType): n? =
            when (drmType) {
                DrmType.None -> null
                DrmType.Widevine -> n.Widevine
                DrmType.PlayReady -> n.PlayReady
                DrmType.VGC -> null
            }

    }


    /**
     * Drops the audio tracks that the track selector reports as not eligible. Tracks whose
     * eligibility could not be found are kept and logged.
     */
    private fun filterPlayableAudioTracks(
        audioTracks: List<AudioTrack>,
        trackSelector: HelioTrackSelector,
    ) : List<AudioTrack> {
        // Both checks read state the selector fills during helper preparation, so this must run
        // only after the helper is prepared; otherwise IllegalStateException is thrown.
        val currentAudioEligibility =
            checkNotNull(trackSelector.B0()) {
                "current audio eligibility info should not be null (did you forget to prepare media in download helper?)"
            }

        val mappedTrackInfo =
            checkNotNull(trackSelector.currentMappedTrackInfo) {
                "mapped track info should not be null (did you forget to prepare media in download helper?)"
            }

        val nonPlayableAudioTracks = mutableListOf<AudioTrack>()
        val playableAudioTracks = mutableListOf<AudioTrack>()

        for (audioTrack in audioTracks) {
            // Same rule as the filter: the cast throws unless mediaKey is a RendererKey.
            val audioTrackMediaKey = audioTrack.mediaKey as RendererKey

            // The group is looked up by renderer and group index in the selector's current mapped
            // track info; periodIndex is not used here.
            val trackGroup =
                mappedTrackInfo
                    .getTrackGroups(audioTrackMediaKey.rendererIndex)
                    .get(audioTrackMediaKey.groupIndex)

            // Eligibility is keyed by TrackGroup instance, then by track index within that group.
            val trackEligibility = currentAudioEligibility[trackGroup]

            if (trackEligibility != null) {
                val audioFormatEligibility = trackEligibility[audioTrackMediaKey.trackIndex]
                if (audioFormatEligibility != null) {
                    // A track is dropped when its eligibility entry reports b() false or a()
                    // false; a null a() alone does not drop it.
                    if (!audioFormatEligibility.b() || audioFormatEligibility.a() == false) {
                        continue
                    }
                } else {
                    // As with a missing group: the track is kept and listed in the warning, not
                    // dropped.
                    nonPlayableAudioTracks.add(audioTrack)
                }
            } else {
                // With no eligibility for the whole track group, the track is still kept (it falls
                // through to the add below) and is only listed in the warning.
                nonPlayableAudioTracks.add(audioTrack)
            }

            playableAudioTracks.add(audioTrack)
        }

        if (nonPlayableAudioTracks.isNotEmpty()) {
            CvLog.warn(logTag) {
                "The following tracks were deemed selectable for prefetch/download after failing " +
                        "to check if that's really true:\n" +
                        nonPlayableAudioTracks.joinToString(separator = "\n") { it.toString() }
            }
        }

        return playableAudioTracks
    }

    /**
     * Returns the playable audio tracks whose language matches [audioLanguages], or all playable
     * tracks when [audioLanguages] is empty. When nothing matches, a single default track is used,
     * or none when no track is playable.
     */
    private fun selectAudioTracks(
        audioTracks: List<AudioTrack>,
        trackSelector: HelioTrackSelector,
        audioLanguages: Set<String>,
    ): List<AudioTrack> {
        val playableAudioTracks = filterPlayableAudioTracks(audioTracks, trackSelector)

        if (audioLanguages.isEmpty()) {
            // No language preference: keep every playable track
            return playableAudioTracks
        }

        val localeLanguages = audioLanguages.map { Util.S0(it) }

        val languageMatched =
            filterByLanguage(
                playableAudioTracks,
                localeLanguages,
            )

        // A language list that matches nothing still yields exactly one audio track rather than
        // none, unless no audio track is playable.
        return languageMatched.ifEmpty { listOfNotNull(pickDefaultAudioTrack(playableAudioTracks)) }
    }

    // Keeps the tracks whose language matches any of the given languages, in track order
    private fun filterByLanguage(
        audioTracks: List<AudioTrack>,
        localeLanguages: List<String>,
    ): List<AudioTrack> {
        val matchedLocales = mutableListOf<AudioTrack>()
        for (track in audioTracks) {
            for (locale in localeLanguages) {
                val language = track.language
                // A track without a language never matches; break adds a track at most once even
                // when several languages match it.
                if (language != null && LanguageMatcher.matches(language, locale)) {
                    matchedLocales.add(track)
                    break
                }
            }
        }
        return matchedLocales
    }

    // Prefers a main track, then a track without roles, then the first track (null if none)
    private fun pickDefaultAudioTrack(
        playableAudioTracks: List<AudioTrack>,
    ): AudioTrack? =
        playableAudioTracks.firstOrNull { it.roles.contains(TrackRole.MAIN) }
            ?: playableAudioTracks.firstOrNull { it.roles.isEmpty() }
            ?: playableAudioTracks.firstOrNull()

    /** Video quality rule: keeps only tracks above the minimum quality cap. */
    private fun meetsMinVideoQuality(
        videoTrack: com.sky.core.player.sdk.common.downloads.VideoTrack,
        isForceSoftwareBackedDrmKeyDecoding: Boolean,
        minVideoQualityCap: VideoQualityCap,
    ): Boolean {
        // With software-backed DRM key decoding, tracks above the bitrate limit are excluded.
        if (isForceSoftwareBackedDrmKeyDecoding &&
            videoTrack.bitrate >
            SoftwareDrmLimits.maxBitrate()
        ) {
            return false
        }

        // Kept tracks must be strictly above the cap, so a track equal to the cap is dropped. For
        // example, MaxBitrateCap(maxBitrate = 2_000_000) keeps a 3_000_000 track and drops a
        // 2_000_000 one.
        return when (minVideoQualityCap) {
            VideoQualityCap.None -> true
            is VideoQualityCap.DrmCapabilityVideoQualityCap -> error(
                "this should never happened because checks in DownloadOptions, " +
                        "PrefetchingComponentArgs would fail earlier",
            )
            is VideoQualityCap.MaxBitrateCap -> videoTrack.bitrate > minVideoQualityCap.maxBitrate
            is VideoQualityCap.MaxResolutionCap -> {
                // Both dimensions must be above the cap; a missing height cap is ignored.
                val isMaxHeightSufficient =
                    minVideoQualityCap.maxHeight?.let { videoTrack.height > it } ?: true
                // For example, maxWidth 1280 with no maxHeight keeps 1920x1080 and drops 1280x720,
                // since the width must exceed 1280.
                val isMaxWidthSufficient = videoTrack.width > minVideoQualityCap.maxWidth
                isMaxHeightSufficient && isMaxWidthSufficient
            }
        }
    }

    private fun logSelection(
        selectedTracks: List<Track>,
        allTracks: List<Track>,
    ) {
        CvLog.debug(logTag) {
            buildString {
                append("Included in track download/prefetch selection:")
                if (selectedTracks.isEmpty()) {
                    append(" NO SELECTABLE TRACKS!!!")
                } else {
                    selectedTracks.forEachIndexed { index, sdkTrack ->
                        append("\n    [$index] ${sdkTrack::class.java.simpleName}: $sdkTrack")
                    }
                }
                // Exclusion is decided by equality with the selected tracks.
                val excludedTracks = allTracks.filter { it !in selectedTracks }
                if (excludedTracks.isNotEmpty()) {
                    append("\nExcluded from track download/prefetch selection:")
                    excludedTracks.forEachIndexed { index, sdkTrack ->
                        append("\n    [$index] ${sdkTrack::class.java.simpleName}: $sdkTrack")
                    }
                }
            }
        }
    }
}
