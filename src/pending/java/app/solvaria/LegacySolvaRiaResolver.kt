/*
 * Implements the resolver strategies by parsing each url with LegacySolvaRiaData and rewriting it
 * for a target window duration. resolveStatic keeps every url as it is. resolveExtended adds
 * per-endpoint variants at the duration windowDurationFor picks, and resolveWithWindow adds
 * Harmonic two-minute variants paired with a full-event variant. In both windowed strategies the
 * main url falls back to its unchanged form when no variant can be made, and endpoints without a
 * variant stay null in the merge list. Every path ends in buildResolvedResponse.
 */
package app.solvaria

import app.logging.Logger2
import com.sky.core.player.addon.common.SolvaRiaData.WindowDuration
import com.sky.core.player.addon.common.LegacySolvaRiaData
import com.sky.core.player.sdk.common.DVRWindowMode
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.util.UrlUtil
import java.util.ArrayList

internal class LegacySolvaRiaResolver(urlUtil: UrlUtil) :
    AbstractSolvaRiaResolver(urlUtil) {

    /**
     * Tag used for every log line of this resolver.
     */
    override fun getLogTag() = resolverName

    private val resolverName = "LegacySolvaRiaResolver"

    /**
     * No window: the session url and each endpoint keep their own urls, with no merge list and a
     * null window mode.
     */
    override fun resolveStatic(playoutResponse: PlayoutResponse): PlayoutResponse {
        val c = createVariantInfo(
            s = playoutResponse.session.streamUrl,
            thisPlaybackType = playoutResponse.assetType
        )
        val endpointInfos = playoutResponse.endpointsOf().mapTo(ArrayList<ResolvedVariantInfo>()) {
            createVariantInfo(
                s = it.url,
                thisPlaybackType = playoutResponse.assetType
            )
        }
        return buildResolvedResponse(playoutResponse, c, endpointInfos, emptyList(), null)
    }

    override fun resolveExtended(
        playoutResponse: PlayoutResponse,
    ): PlayoutResponse {
        val dvrWindowMode = DVRWindowMode.EXTENDED
        // The session url uses its windowed variant when one exists, otherwise it stays unchanged.
        val split = resolveVariantForWindow(
            s = playoutResponse.session.streamUrl,
            playbackType = playoutResponse.assetType
        ) ?: createVariantInfo(
            s = playoutResponse.session.streamUrl,
            thisPlaybackType = playoutResponse.assetType
        )

        val endpointInfos = playoutResponse.endpointsOf().mapTo(ArrayList<ResolvedVariantInfo>()) {
            createVariantInfo(
                s = it.url,
                thisPlaybackType = playoutResponse.assetType
            )
        }
        // One entry per endpoint, in endpoint order, with null where the provider has no window or
        // the url cannot be converted.
        val mergeUrls = playoutResponse.endpointsOf().map {
            resolveVariantForWindow(
                s = it.url,
                playbackType = playoutResponse.assetType
            )
        }

        return buildResolvedResponse(playoutResponse, split, endpointInfos, mergeUrls, dvrWindowMode)
    }

    override fun resolveWithWindow(
        playoutResponse: PlayoutResponse,
        dvrWindowMode: DVRWindowMode,
    ): PlayoutResponse {
        // Same shape as resolveExtended but built from Harmonic variants, with the GRADUAL or
        // INFINITE mode passed through.
        val split = resolveHarmonicVariant(
            s = playoutResponse.session.streamUrl,
            playbackType = playoutResponse.assetType
        ) ?:

        createVariantInfo(
            s = playoutResponse.session.streamUrl,
            thisPlaybackType = playoutResponse.assetType
        )
        val endpointInfos = playoutResponse.endpointsOf().mapTo(ArrayList<ResolvedVariantInfo>()) {
            createVariantInfo(
                s = it.url,
                thisPlaybackType = playoutResponse.assetType
            )
        }
        val mergeUrls = playoutResponse.endpointsOf().map {
            resolveHarmonicVariant(
                s = it.url,
                playbackType = playoutResponse.assetType
            )
        }

        return buildResolvedResponse(playoutResponse, split, endpointInfos, mergeUrls, dvrWindowMode)
    }

    /**
     * Returns s rewritten to the window duration its provider calls for, or null when there is no
     * such duration or the url cannot be rewritten.
     */
    fun resolveVariantForWindow(
        s: String,
        playbackType: PlaybackType,
    ): ResolvedVariantInfo? {
        val targetWindowDuration = windowDurationFor(s, playbackType)

        if (targetWindowDuration == null) {
            Logger2.info(getLogTag()) { "resolveVariantForWindow(url='$s', playbackType=$playbackType) - because we don't know the streaming provider" }
            return null
        }

        val streamVariants =
            LegacySolvaRiaData.fromURL(s, playbackType)

        // EncodingCom and unknown parses yield no variant.
        if (streamVariants is LegacySolvaRiaData.EncodingCom || streamVariants is LegacySolvaRiaData.Unknown) {
            return null
        }

        val finalUrl = streamVariants.convertTo(
            windowDuration = targetWindowDuration,
        )

        // A url already at the target duration passes, and a manually switched VOD never does;
        // otherwise the rewrite must have changed the url, so an unchanged result counts as a
        // failed conversion.
        val canConvert = streamVariants.windowDuration == targetWindowDuration ||
            when (streamVariants.windowDuration) {
                WindowDuration.ManuallySwitchedVOD -> false
                else -> finalUrl != streamVariants.url
            }

        return if (canConvert) {
            // The variant carries no audio codecs and no shorter or longer counterparts.
            ResolvedVariantInfo(
                vanillaUrl = s,
                resolvedUrl = finalUrl,
                streamingProvider = streamVariants.toStreamingProvider(),
                windowDuration = targetWindowDuration,
                audioCodecs = listOf(),
                minDurationVariantInfo = null,
                maxDurationVariantInfo = null
            )
        } else {
            Logger2.info(getLogTag()) { "can't convert url='$s' of ${streamVariants} to $targetWindowDuration" }
            null
        }
    }

    /**
     * Builds a two-minute Harmonic variant whose minDurationVariantInfo repeats the two-minute url
     * and whose maxDurationVariantInfo points at the full-event url; any other provider yields
     * null.
     */
    fun resolveHarmonicVariant(
        s: String,
        playbackType: PlaybackType,
    ): ResolvedVariantInfo? {
        val streamVariants =
            LegacySolvaRiaData.fromURL(s, playbackType)

        if (streamVariants !is LegacySolvaRiaData.Harmonic) {
            Logger2.info(getLogTag()) { "can't resolve Harmonic for streamingProvider:${streamVariants}" }
            return null
        }

        val targetWindowDuration =
            WindowDuration.TwoMinutes

        val finalUrl = streamVariants.convertTo(
            windowDuration = targetWindowDuration,
        )

        // Each check uses the same rule as resolveVariantForWindow: a url already at that duration
        // passes, a manually switched VOD fails, and otherwise the rewrite must change the url.
        val canConvertToTargetDuration = when (streamVariants.windowDuration) {
            WindowDuration.TwoMinutes -> true
            WindowDuration.ManuallySwitchedVOD -> false
            else -> finalUrl != streamVariants.url
        }
        val veryLongDurationUrl = streamVariants.convertTo(
            windowDuration = WindowDuration.FullEvent,
        )
        val canConvertToVeryLongDuration = when (streamVariants.windowDuration) {
            WindowDuration.FullEvent -> true
            WindowDuration.ManuallySwitchedVOD -> false
            else -> veryLongDurationUrl != streamVariants.url
        }

        // Both conversions must succeed; a url that can reach two minutes but not the full event
        // yields null.
        return if (canConvertToTargetDuration && canConvertToVeryLongDuration) {
            val streamingProvider = streamVariants.toStreamingProvider()
            ResolvedVariantInfo(
                vanillaUrl = s,
                resolvedUrl = finalUrl,
                streamingProvider = streamingProvider,
                windowDuration = targetWindowDuration,
                audioCodecs = listOf(),
                minDurationVariantInfo = ResolvedVariantInfo(
                    vanillaUrl = s,
                    resolvedUrl = finalUrl,
                    streamingProvider = streamingProvider,
                    windowDuration = targetWindowDuration,
                    audioCodecs = listOf(),
                ),
                maxDurationVariantInfo = ResolvedVariantInfo(
                    vanillaUrl = s,
                    resolvedUrl = veryLongDurationUrl,
                    streamingProvider = streamingProvider,
                    windowDuration = WindowDuration.FullEvent,
                    audioCodecs = listOf(),
                    minDurationVariantInfo = null,
                    maxDurationVariantInfo = null
                )
            )
        } else {
            Logger2.info(getLogTag()) { "suspicious Harmonic url resolve url:$s original:${streamVariants} canConvertToVeryLongDuration=$canConvertToVeryLongDuration canConvertToTargetDuration=$canConvertToTargetDuration" }
            null
        }
    }

    companion object  {
        /**
         * Wraps s unchanged as both the vanilla and resolved url, with provider and window
         * duration read from its parsed form.
         */
        fun createVariantInfo(s: String, thisPlaybackType: PlaybackType): ResolvedVariantInfo {
            val legacyVariantData = LegacySolvaRiaData.fromURL(s, thisPlaybackType)
            return ResolvedVariantInfo(
                vanillaUrl = s,
                resolvedUrl = s,
                streamingProvider = legacyVariantData.toStreamingProvider(),
                windowDuration = legacyVariantData.windowDuration,
                audioCodecs = listOf(),
                minDurationVariantInfo = null,
                maxDurationVariantInfo = null
            )
        }
    }
}
