/*
 * Describes one stream url before and after rewriting, with its provider, window duration and
 * audio codecs, and optionally links to shorter- and longer-duration variants of the same stream.
 */
package app.solvaria

import app.stream.StreamingProvider
import com.sky.core.player.addon.common.SolvaRiaData.WindowDuration

internal data class ResolvedVariantInfo(
    val vanillaUrl: String,
    val resolvedUrl: String,
    val streamingProvider: StreamingProvider,
    val windowDuration: WindowDuration,
    val audioCodecs: List<String>,
    val minDurationVariantInfo: ResolvedVariantInfo?,
    val maxDurationVariantInfo: ResolvedVariantInfo?,
) {
    /**
     * Takes audioCodecs before the provider and leaves both linked variants null.
     */
    constructor(
        vanillaUrl: String,
        resolvedUrl: String,
        audioCodecs: List<String>,
        streamingProvider: StreamingProvider,
        windowDuration: WindowDuration,
    ) : this(vanillaUrl, resolvedUrl, streamingProvider, windowDuration, audioCodecs, null, null)
}
