package com.dortano.backend.products.cards.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The plan cards of the plan picker: page-wide info and the sections of cards. Keys with a default
 * take it when absent; an explicit null for a non-null flag is refused.
 */
@JsonClass(generateAdapter = true)
data class ProductsCardsDto(
    @Json(name = "additionalInfo") val additionalInfo: AdditionalInfoDto,
    @Json(name = "sections") val sections: List<SectionDto>,
) {
    @JsonClass(generateAdapter = true)
    data class AdditionalInfoDto(
        @Json(name = "hasOffer") val hasOffer: Boolean = false,
        @Json(name = "subscribed") val subscribed: Boolean = false,
        @Json(name = "hasUpgradablePlans") val hasUpgradablePlans: Boolean = false,
        @Json(name = "hasLapsingPlans") val hasLapsingPlans: Boolean = false,
        @Json(name = "selectorType") val selectorType: SelectorType? = null,
        @Json(name = "backgroundImage") val backgroundImage: BackgroundImageDto? = null,
        @Json(name = "template") val template: String? = null,
    ) {
        /** How the plans are picked; Moshi matches the constant names. */
        enum class SelectorType {
            CARDS,
            TOGGLE,
            LIST,
        }

        @JsonClass(generateAdapter = true)
        data class BackgroundImageDto(
            @Json(name = "default") val default: String?,
            @Json(name = "tablet") val tablet: String?,
            @Json(name = "tabletLandscape") val tabletLandscape: String?,
        )
    }

    @JsonClass(generateAdapter = true)
    data class CtaDto(
        @Json(name = "text") val text: String?,
        @Json(name = "behaviour") val behaviour: BehaviourDto?,
        @Json(name = "analytics") val analytics: AnalyticsDto? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class AnalyticsDto(
            @Json(name = "category") val category: String?,
        )

        @JsonClass(generateAdapter = true)
        data class BehaviourDto(
            @Json(name = "action") val action: BehaviourAction,
            @Json(name = "confirmationMessage") val confirmationMessage: String? = null,
            @Json(name = "sku") val sku: String? = null,
            @Json(name = "currentSku") val currentSku: String? = null,
            @Json(name = "type") val type: String? = null,
            @Json(name = "readOnly") val readOnly: Boolean? = null,
            @Json(name = "behaviourOnSuccess") val behaviourOnSuccess: BehaviourOnSuccessDto? = null,
        ) {
            /** What a card's button does; Moshi matches the constant names. */
            enum class BehaviourAction {
                SUBSCRIBE,
                UPGRADE,
                DOWNGRADE,
                CHANGE,
                CANCEL,
                RESTART,
                NAVIGATE,
                NONE,
            }

            @JsonClass(generateAdapter = true)
            data class BehaviourOnSuccessDto(
                @Json(name = "action") val action: BehaviourAction?,
                @Json(name = "type") val type: String?,
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class SectionDto(
        @Json(name = "tagline") val tagline: String? = null,
        @Json(name = "shortName") val shortName: String? = null,
        @Json(name = "subtitle") val subtitle: String? = null,
        @Json(name = "renderHint") val renderHint: RenderHintDto? = null,
        @Json(name = "hasInitialSelection") val hasInitialSelection: Boolean = false,
        @Json(name = "cards") val cards: List<CardDto>? = null,
        @Json(name = "highlightedCard") val highlightedCard: HighlightedCardDto? = null,
        @Json(name = "cta") val cta: CtaDto? = null,
        @Json(name = "icon") val icon: String? = null,
        @Json(name = "terms") val terms: TermsDto? = null,
        @Json(name = "selectionType") val selectionType: SectionSelectionType? = null,
    ) {
        /** Whether one or several cards of the section can be picked; Moshi matches the names. */
        enum class SectionSelectionType {
            SINGLE,
            MULTIPLE,
        }

        @JsonClass(generateAdapter = true)
        data class CardDto(
            @Json(name = "title") val title: String? = null,
            @Json(name = "description") val description: String? = null,
            @Json(name = "descriptionBullets") val descriptionEntries: List<DescriptionEntryDto>? = null,
            @Json(name = "icon") val icon: String? = null,
            @Json(name = "billingHeadlineInfo") val billingHeadlineInfo: String? = null,
            @Json(name = "billingSubtitleInfo") val billingSubtitleInfo: String? = null,
            @Json(name = "cta") val cta: CtaDto? = null,
            @Json(name = "staticId") val staticId: String? = null,
            @Json(name = "disclaimer") val disclaimer: String? = null,
            @Json(name = "billingAlternateHeadlineInfo") val billingAlternateHeadlineInfo: String? = null,
            @Json(name = "headliner") val headliner: String? = null,
            @Json(name = "hasOffer") val hasOffer: Boolean,
            @Json(name = "hasInitialFocus") val hasInitialFocus: Boolean,
            @Json(name = "renderHint") val renderHint: RenderHintDto? = null,
            @Json(name = "eyebrow") val eyebrow: String? = null,
            @Json(name = "billingHeadlineDescription") val billingHeadlineDescription: String? = null,
            @Json(name = "additionalHeadlineInfo") val additionalHeadlineInfo: String? = null,
            @Json(name = "billingHeadlineDisclaimer") val billingHeadlineDisclaimer: String? = null,
            @Json(name = "productImage") val productImage: String? = null,
            @Json(name = "highlighted") val highlighted: Boolean?,
        ) {
            @JsonClass(generateAdapter = true)
            data class DescriptionEntryDto(
                @Json(name = "icon") val icon: String?,
                @Json(name = "text") val text: String?,
            )
        }

        @JsonClass(generateAdapter = true)
        data class HighlightedCardDto(
            @Json(name = "eyebrow") val eyebrow: String? = null,
            @Json(name = "title") val title: String? = null,
            @Json(name = "description") val description: String? = null,
            @Json(name = "descriptionBullets") val descriptionEntries: List<CardDto.DescriptionEntryDto>? = null,
        )

        @JsonClass(generateAdapter = true)
        data class RenderHintDto(
            @Json(name = "style") val style: RenderHintStyle? = null,
        ) {
            /** How a card is framed; Moshi matches the constant names. */
            enum class RenderHintStyle {
                BORDER,
                BORDER_ADDON,
                BORDERLESS,
            }
        }

        @JsonClass(generateAdapter = true)
        data class TermsDto(
            @Json(name = "text") val text: String?,
            @Json(name = "url") val url: String?,
        )
    }
}
