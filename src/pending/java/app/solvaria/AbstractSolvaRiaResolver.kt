/*
 * Rewrites a playout response so its session and CDN urls point at a chosen stream variant.
 * resolve picks a path by asset type: most types go straight to resolveStatic, XDR and ChannelLive
 * go through applyDvrWindowMode, and Audio keeps its urls through an identity translator.
 * applyDvrWindowMode maps the effective DVR window mode to resolveStatic, resolveWithWindow or
 * resolveExtended, which subclasses supply. buildResolvedResponse merges the main variant, the
 * per-endpoint variants and optional windowed fallbacks into a MultiPurposeHolder translator and a
 * rebuilt endpoint list. Any failure other than FragmentException is wrapped as a
 * FragmentException with code VARIANT_UNKNOWN.
 */
package app.solvaria

import app.logging.Logger2
import app.playout.dvrSupport
import app.stream.StreamingProvider
import com.sky.core.player.addon.common.SolvaRiaData.WindowDuration
import app.core.MultiPurposeHolder
import com.sky.core.player.addon.common.LegacySolvaRiaData
import com.sky.core.player.sdk.common.DVRWindowMode
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.common.ovp.copyWith
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.sessionController.streamvariant.StreamVariantResolver
import com.sky.core.player.sdk.util.UrlUtil
import java.util.ArrayList

internal abstract class AbstractSolvaRiaResolver(
    private val urlUtil: UrlUtil,
) : StreamVariantResolver {

    companion object {
        /**
         * Derives the provider by parsing the url together with the playback type through
         * LegacySolvaRiaData.
         */
        fun streamingProviderFor(url: String, playbackType: PlaybackType): StreamingProvider {
            return LegacySolvaRiaData.fromURL(url, playbackType).toStreamingProvider()
        }

        /**
         * A response without an asset fails through MissingAssetError.raise instead of yielding an
         * empty list.
         */
        fun PlayoutResponse.endpointsOf(): List<OVP.Cdn> {
            return asset?.endpoints
                ?: MissingAssetError.raise()
        }

        /**
         * Harmonic gets four hours for single live events and two hours otherwise, MediaTailor
         * gets two hours, and EncodingCom or unknown providers get null, meaning no windowed
         * variant.
         */
        fun windowDurationFor(streamUrl: String, playbackType: PlaybackType): WindowDuration? {
            return when (streamingProviderFor(streamUrl, playbackType)) {
                StreamingProvider.Harmonic -> {
                    if (playbackType == PlaybackType.SingleLiveEvent) WindowDuration.FourHours else WindowDuration.TwoHours
                }
                StreamingProvider.MediaTailor -> WindowDuration.TwoHours
                StreamingProvider.EncodingCom -> null
                StreamingProvider.Unknown -> null
            }
        }
    }

    final override fun resolve(
        playoutResponse: PlayoutResponse,
        sessionOptions: SessionOptions,
    ): PlayoutResponse {
        return try {
            // Types without their own branch reach the else and throw
            // NoWhenBranchMatchedException, which the catch below turns into a VARIANT_UNKNOWN
            // FragmentException.
            when (playoutResponse.assetType) {
                PlaybackType.VOD,
                PlaybackType.ManualSwitch,
                PlaybackType.SingleLiveEvent -> resolveStatic(playoutResponse)

                PlaybackType.XDR -> applyDvrWindowMode(playoutResponse, sessionOptions)
                PlaybackType.ChannelLive -> applyDvrWindowMode(playoutResponse, sessionOptions)

                PlaybackType.Download,
                PlaybackType.LinearChannelLive,
                PlaybackType.LinearChannelRestart,
                PlaybackType.Local,
                PlaybackType.LiveEventSimulcastCatchup -> resolveStatic(playoutResponse)

                // Audio is not resolved: the response is copied with an identity translator, so
                // urls pass through unchanged.
                PlaybackType.Audio -> playoutResponse.copyWith(translator = { url -> url })

                else -> throw NoWhenBranchMatchedException()
            }
        } catch (fragmentException: FragmentException) {
            // Rethrown as it is so its own error code survives instead of being wrapped as
            // VARIANT_UNKNOWN.
            throw fragmentException
        } catch (exception: Exception) {
            throw FragmentException(
                errorCode = "VARIANT_UNKNOWN",
                message = "Unexpected error while resolving stream variants",
                cause = exception
            )
        }
    }

    /**
     * Used for plain playback and for the DEFAULT window mode.
     */
    abstract fun resolveStatic(playoutResponse: PlayoutResponse): PlayoutResponse
    /**
     * Used for DVRWindowMode.EXTENDED.
     */
    abstract fun resolveExtended(playoutResponse: PlayoutResponse): PlayoutResponse
    /**
     * Used for GRADUAL and INFINITE; the mode is passed in so it can be forwarded.
     */
    abstract fun resolveWithWindow(
        playoutResponse: PlayoutResponse,
        dvrWindowMode: DVRWindowMode,
    ): PlayoutResponse

    abstract fun getLogTag(): String

    fun applyDvrWindowMode(
        playoutResponse: PlayoutResponse,
        sessionOptions: SessionOptions
    ): PlayoutResponse {
        // The session's preferred mode applies only when the response reports DVR support as
        // enabled; a false or null isEnabled falls back to DEFAULT.
        val initialDVRWindowMode =
            sessionOptions.dvrWindowMode.takeIf { playoutResponse.dvrSupport.isEnabled == true }
        val dvrWindowMode = initialDVRWindowMode ?: DVRWindowMode.DEFAULT

        // Logs when the preference was dropped, e.g. INFINITE requested for a response without
        // enabled DVR support.
        if (dvrWindowMode != sessionOptions.dvrWindowMode) {
            Logger2.info(getLogTag()) { "preferred dvrWindowMode=${sessionOptions.dvrWindowMode} is not applicable" }
        }

        return when (dvrWindowMode) {
            DVRWindowMode.DEFAULT -> resolveStatic(playoutResponse)
            DVRWindowMode.GRADUAL -> resolveWithWindow(playoutResponse, DVRWindowMode.GRADUAL)
            DVRWindowMode.INFINITE -> resolveWithWindow(playoutResponse, DVRWindowMode.INFINITE)
            DVRWindowMode.EXTENDED -> resolveExtended(playoutResponse)
        }
    }

    /**
     * split is the main session variant, endpointInfos holds one variant per asset endpoint in
     * endpoint order, and mergeUrls is either empty or holds one optional windowed variant per
     * endpoint.
     */
    fun buildResolvedResponse(
        playoutResponse: PlayoutResponse,
        split: ResolvedVariantInfo,
        endpointInfos: ArrayList<ResolvedVariantInfo>,
        mergeUrls: List<ResolvedVariantInfo?>,
        dvrWindowMode: DVRWindowMode?
    ): PlayoutResponse {
        // Callers pass null rather than DEFAULT for no window; DEFAULT fails this require with an
        // IllegalArgumentException.
        require(dvrWindowMode != DVRWindowMode.DEFAULT)

        // The window mode is dropped when no endpoint produced a windowed variant, e.g. when
        // mergeUrls is empty or contains only nulls.
        val calculatedDvrWindowMode = dvrWindowMode?.takeIf { mergeUrls.any { it != null } }

        // With a window mode the split is kept only if a windowed variant shares its resolved url
        val splitRealEndpoint = if (calculatedDvrWindowMode != null) {
            // Otherwise the first non-null windowed variant replaces the split; a non-null
            // calculatedDvrWindowMode guarantees one exists, so firstNotNullOf cannot throw here.
            if (mergeUrls.any { it?.resolvedUrl == split.resolvedUrl }) split else mergeUrls.firstNotNullOf { it }
        } else split

        // Every known variant followed by its longest-duration counterpart, if any
        fun withMaxDurationVariants(infos: List<ResolvedVariantInfo?>) = sequence {
            for (info in infos) {
                if (info != null) {
                    yield(info)
                    val maxDurationVariantInfo = info.maxDurationVariantInfo
                    if (maxDurationVariantInfo != null) {
                        yield(maxDurationVariantInfo)
                    }
                }
            }
        }

        // Order is endpoint variants, then windowed variants, then the split last, each followed
        // by its max-duration variant; the sequence is lazy, so nothing is built until it is
        // iterated.
        val translatorState = sequenceOf(
            sequenceOf(
                withMaxDurationVariants(endpointInfos),
                withMaxDurationVariants(mergeUrls),
            ).flatten(),
            sequenceOf(splitRealEndpoint),
        ).flatten()

        val translator = MultiPurposeHolder(
            state = translatorState,
            dvrWindowMode = calculatedDvrWindowMode,
            urlUtil = urlUtil
        )

        // The main session stream url is the split variant as rendered by the translator.
        val resolvedSplitUrl = translator.buildVariantUrl(splitRealEndpoint)

        val session = playoutResponse.session
        val finalPlutoSession = when (session) {
            is OVP.Session.Original -> {
                // The ads url is carried over unchanged; only the stream url is replaced.
                val mainSessionUrl = session.adsUrl
                val resolvedMainSession = OVP.Session.Original(
                    streamUrl = resolvedSplitUrl,
                    adsUrl = mainSessionUrl
                )

                val allResolvedVariantsUrls = endpointInfos.map { translator.buildVariantUrl(it) }
                val fallbacks = mergeUrls.map { it?.let { info -> translator.buildVariantUrl(info) } }

                val asset = playoutResponse.asset
                    ?: MissingAssetError.raise()

                // Both lists are read by index, so each endpoint needs exactly one resolved
                // variant, and fallbacks must be absent or match the endpoints one to one.
                require(asset.endpoints.size == allResolvedVariantsUrls.size)
                require(fallbacks.isEmpty() || fallbacks.size == asset.endpoints.size)

                // Endpoints whose windowed variant is null get no fallback CDN; each of the others
                // gets a non-main copy carrying the fallback url.
                val resolvedFallbacks = asset.endpoints.mapIndexedNotNull { index, cdn ->
                    fallbacks.getOrNull(index)?.let { f ->
                        OVP.Cdn(
                            url = f,
                            adsUrl = cdn.adsUrl,
                            name = cdn.name,
                            priority = cdn.priority,
                            main = false,
                        )
                    }
                }
                // Main priorities are raised by the fallback count: endpoints at 1 and 2 with one
                // fallback from the first become mains at 2 and 3 plus a fallback at 1, and a null
                // priority stays null.
                val finalCdns = asset.endpoints.mapIndexed { index, real ->
                    real.run {
                        OVP.Cdn(
                            url = allResolvedVariantsUrls[index],
                            adsUrl = adsUrl,
                            name = name,
                            priority = priority?.plus(resolvedFallbacks.size),
                            main = true,
                        )
                    }
                } + resolvedFallbacks

                val finalAsset = asset.copy(endpoints = finalCdns)
                playoutResponse.copyWith(
                    session = resolvedMainSession,
                    asset = finalAsset,
                    translator = translator
                )
            }

            is OVP.Session.SSAIModified -> RemoteService.capa()
        }
        return finalPlutoSession
    }
}
