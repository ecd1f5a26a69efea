/*
 * Holds a serializable description of one non-linear ad, whose only required field is adId. Three
 * derived flags sort the ad by its static resource creative type and by whether a static resource
 * is present. makeVmapCompanionAdData turns the ad into a VmapCompanionAdData, putting defaults in
 * place of missing optional values.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.sdk.addon.freewheel.data.VmapCompanionAdData
import kotlinx.serialization.Serializable

@Serializable
data class MediaTailorNonLinearAd(
    val adId: String,
    val adParameters: String? = null,
    val adSystem: String? = null,
    val adTitle: String? = null,
    val creativeId: String? = null,
    val creativeAdId: String? = null,
    val creativeSequence: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val expandedWidth: Int? = null,
    val expandedHeight: Int? = null,
    val scalable: Boolean? = null,
    val maintainAspectRatio: Boolean? = null,
    val duration: String? = null,
    val durationInSeconds: Float? = null,
    val minSuggestedDuration: String? = null,
    val apiFramework: String? = null,
    val staticResource: String? = null,
    val staticResourceCreativeType: String? = null,
    val htmlResource: String? = null,
    val clickThrough: String? = null,
    val clickTracking: String? = null,
    val clickTrackingId: String? = null,
    val iframeResource: String? = null,
) {
    /**
     * A null creative type also counts as ads-on-pause, since null never equals "text/js_ref".
     */
    val isAdsOnPause: Boolean
        get() = staticResourceCreativeType != "text/js_ref"
    /**
     * Any ad that matches here is also ads-on-pause, because its type is not "text/js_ref".
     */
    val isDoubleBoxAd: Boolean
        get() = staticResourceCreativeType == DOUBLE_BOX_AD_RESOURCE_TYPE
    /**
     * This is true only when the type is exactly "text/js_ref" and staticResource is set. Any
     * other type makes isAdsOnPause true, so the isDoubleBoxAd check never changes the result.
     */
    val isFrameAd: Boolean
        get() = !isAdsOnPause && !isDoubleBoxAd && staticResource != null

    /**
     * Null strings become "", null numbers become 0 or 0.0f, and null booleans become false. A
     * missing staticResource throws IllegalStateException instead.
     */
    fun makeVmapCompanionAdData(trackingEvents: List<TrackingEvent>): VmapCompanionAdData {
        return VmapCompanionAdData(
            adId = adId,
            adParameters =  adParameters,
            adSystem =  adSystem,
            adTitle =  adTitle,
            apiFramework =  apiFramework,
            clickThrough =  clickThrough,
            clickTracking =  clickTracking,
            clickTrackingId =  clickTrackingId,
            creativeId =  creativeId,
            creativeAdId =  creativeAdId,
            creativeSequence =  creativeSequence,
            duration = duration ?: "",
            durationInSeconds = durationInSeconds ?: 0.0f,
            width =  width ?: 0,
            height =  height ?: 0,
            expandedWidth =  expandedWidth ?: 0,
            expandedHeight =  expandedHeight ?: 0,
            maintainAspectRatio =  maintainAspectRatio ?: false,
            scalable =  scalable ?: false,
            staticResource = staticResource ?: throw IllegalStateException("invalid frame-ad data: static resource can't be null"),
            staticResourceCreativeType = this.staticResourceCreativeType ?: "",
            trackingEvents = mutableListOf<Track>().apply {
                // Each event's parsedTracking list is appended in input order. An empty
                // trackingEvents list gives no tracks.
                trackingEvents.forEach {
                    addAll(it.parsedTracking)
                }
            }.toMutableList(),
        ).also {
            return it
        }
    }

    companion object {
        const val DOUBLE_BOX_AD_RESOURCE_TYPE = "null/null"
    }
}
