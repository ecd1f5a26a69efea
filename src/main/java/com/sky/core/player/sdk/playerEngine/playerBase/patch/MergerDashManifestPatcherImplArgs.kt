package com.sky.core.player.sdk.playerEngine.playerBase.patch

/**
 * Used for injecting argument/parameters to [MergerDashManifestPatcherImpl]
 *
 * @property trimToTimeShiftBufferDepth specifies whether the final manifest should reflect the maxTimeShiftDepth.
 * @property uriResolver resolves relative URI's
 *
 */
internal data class MergerDashManifestPatcherImplArgs(
    val trimToTimeShiftBufferDepth: Boolean = true,
    val uriResolver: (String, String) -> String
)
