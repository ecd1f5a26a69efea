package com.dortano.backend.products.upsell.dto

import com.dortano.backend.products.dto.ActionDto
import com.dortano.backend.products.dto.CtaDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * The plans an upsell offers and the plans the user has. Absent lists are empty and an absent
 * hasOffer is false; an explicit null for them is refused.
 */
@JsonClass(generateAdapter = true)
internal data class UpsellDto(
    @Json(name = "availablePlans") val availablePlans: List<PlanDto> = emptyList(),
    @Json(name = "currentPlans") val currentPlans: List<PlanDto> = emptyList(),
    @Json(name = "hasOffer") val hasOffer: Boolean = false,
) {
    /**
     * One plan. The flags are false and the lists empty when absent; startDate and endDate are ISO
     * instants.
     */
    @JsonClass(generateAdapter = true)
    data class PlanDto(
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
        @Json(name = "possibleActions") val possibleActions: List<ActionDto> = emptyList(),
        @Json(name = "ctas") val ctas: List<CtaDto> = emptyList(),
        @Json(name = "cta") val cta: CtaDto? = null,
        @Json(name = "rank") val rank: Int?,
        @Json(name = "isTrial") val isTrial: Boolean = false,
        @Json(name = "startDate") val startDate: Instant?,
        @Json(name = "endDate") val endDate: Instant?,
        @Json(name = "isUtitlity") val isUtility: Boolean = false,
        @Json(name = "planType") val planType: String?,
        @Json(name = "icon") val icon: String?,
        @Json(name = "tag") val tag: TagDataDto?,
        @Json(name = "logos") val logos: List<String>?,
        @Json(name = "aggregator") val aggregator: Boolean?,
        @Json(name = "hasOffer") val hasOffer: Boolean = false,
    ) {
        /** The section a plan is listed in; Moshi matches the constant names. */
        @JsonClass(generateAdapter = false)
        enum class PlanSection {
            Base,
            Additional,
            Special,
            ADD_ON,
        }

        /**
         * A tag shown on a plan; style is null when absent.
         */
        @JsonClass(generateAdapter = true)
        data class TagDataDto(
            @Json(name = "text") val text: String?,
            @Json(name = "style") val style: Style? = null,
        ) {
            /** How the tag is drawn; Moshi matches the constant names. */
            @JsonClass(generateAdapter = false)
            enum class Style {
                DEFAULT,
                HIGHLIGHTED,
            }
        }
    }
}
