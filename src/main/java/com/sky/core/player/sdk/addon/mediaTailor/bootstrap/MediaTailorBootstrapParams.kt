/*
 * Holds the inputs for a MediaTailor session request and flattens them into one request map, built
 * once when the object is created.
 */
package com.sky.core.player.sdk.addon.mediaTailor.bootstrap

/**
 * Media Tailor Bootstrap Params
 */
data class MediaTailorBootstrapParams(
    val useVAMProxy: Boolean,
    val vamParams: String,
    val adsParams: Map<String, String> = mapOf(),
    val playerParams: Map<String, String>,
    val adSuppressionStrategy: Map<String, String>,
) {
    /**
     * Exactly one ad entry appears: useVAMProxy true gives "vamParams" with the string, false
     * gives "adsParams" with the map; reportingMode is always "client".
     */
    val requestParams : Map<String, Any> =  mapOf(
        getVamOrAdParams(useVAMProxy, vamParams, adsParams),
        "playerParams" to playerParams,
        "availSuppression" to adSuppressionStrategy,
        "reportingMode" to "client")

    private fun getVamOrAdParams(
        useVAMProxy: Boolean,
        vamParams: String,
        adsParams: Map<String, String>
    ): Pair<String, Any> = if (useVAMProxy) "vamParams" to vamParams  else "adsParams" to adsParams
}
