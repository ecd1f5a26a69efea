/*
 * Bundles the live preroll's ad breaks with the optional ids of an errored ad.
 */
package helio.ads

data class HelioLivePrerollSetUpData(
    val helioAdBreaks: List<ProgressiveMediaAdBreakInfo>,
    val helioErroredAdData: HelioErroredAdData?
)
