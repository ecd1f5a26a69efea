/*
 * Delivers a list of manifest ads with an optional ad-adjusted resume position.
 */
package app.analytics

data class ManifestAdDataEvent(
    val ssaiAdsArray: ArrayList<MTManifestAd>,
    val adAdjustedResumePosition: Long?,
) : AnalyticsEvent()
