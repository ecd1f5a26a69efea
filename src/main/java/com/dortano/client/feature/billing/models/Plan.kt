/*
 * Holds one billing plan as decoded from JSON by Moshi, with each property bound to its JSON key
 * through its annotation. Optional booleans and lists get defaults, and the nested enum decodes
 * the plan's section. Moshi has no built-in Instant adapter, so startDate and endDate need one
 * registered on the Moshi instance.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * The generated adapter uses the defaults when a key is absent and null for absent nullable keys.
 * A missing isTrial, or an explicit null for any non-null property, throws JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class Plan(
    @Json(name = "staticId") val staticId: String?,
    @Json(name = "businessId") val businessId: String?,
    @Json(name = "partnerId") val partnerId: String?,
    @Json(name = "sku") val sku: String?,
    @Json(name = "markerType") val markerType: String?,
    @Json(name = "disclaimer") val disclaimer: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "headliner") val headliner: String?,
    @Json(name = "billingHeadlineInfo") val billingHeadlineInfo: String?,
    @Json(name = "billingAlternateHeadlineInfo") val billingAlternateHeadlineInfo: String?,
    @Json(name = "billingSubtitleInfo") val billingSubtitleInfo: String?,
    @Json(name = "highlightedOnPaywall") val highlightedOnPaywall: Boolean = false,
    @Json(name = "hiddenOnPaywall") val hiddenOnPaywall: Boolean = false,
    @Json(name = "isLapsing") val isLapsing: Boolean = false,
    @Json(name = "isMvpdLinked") val isMvpdLinked: Boolean = false,
    @Json(name = "planSection") val planSection: PlanSection?,
    @Json(name = "possibleActions") val possibleActions: List<Action> = emptyList(),
    @Json(name = "ctas") val ctas: List<Ctas> = emptyList(),
    @Json(name = "rank") val rank: Int?,
    @Json(name = "isTrial") val isTrial: Boolean,
    @Json(name = "startDate") val startDate: Instant?,
    @Json(name = "endDate") val endDate: Instant?,
    @Json(name = "isUtitlity") val isUtility: Boolean = false,
    @Json(name = "planType") val planType: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "tag") val tag: TagData?,
    @Json(name = "logos") val logos: List<String>?,
    @Json(name = "aggregator") val aggregator: Boolean?
) {

    // Without a generated adapter, Moshi's reflective enum adapter matches JSON strings to these
    // constant names exactly, mixed casing included. Any other value throws.
    @JsonClass(generateAdapter = false)
    enum class PlanSection {
        Base,
        Additional,
        Special,
        ADD_ON,
    }
}
