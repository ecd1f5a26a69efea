/*
 * Describes the JSON shape of a template widget so Moshi can turn a payload into typed objects:
 * the outer class holds the page's text elements, actions, image lists and page-load analytics,
 * and the nested classes model each of those pieces. Each @Json name gives the wire key, which
 * differs from the Kotlin property name in several places, such as "list" being read into topics.
 * Nullable properties accept a missing or null key, while non-null properties without a default
 * make parsing fail when their key is absent.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class at compile time from its constructor. Only topics and
 * images have defaults, so an absent "list" or "imagesCarousel" key yields an empty list;
 * backgroundImages has no default and its key must be present.
 */
@JsonClass(generateAdapter = true)
data class TemplateWidgetDto(
    @Json(name = "analytics")
    val pageLoadAnalytics: PageLoadAnalyticsDto?,

    @Json(name = "tabletLandscapeWidthWeight")
    val tabletLandscapeWidthWeight: Float?,

    @Json(name = "appLogo")
    val appLogoUrl: String?,

    @Json(name = "topRightAction")
    val topRightAction: CtaDto?,

    @Json(name = "topLeftAction")
    val topLeftAction: CtaDto?,

    @Json(name = "titleLogo")
    val titleLogoUrl: String?,

    @Json(name = "eyebrow")
    val eyebrow: TextElementDto?,

    @Json(name = "title")
    val title: TextElementDto?,

    @Json(name = "largeSalesOffer")
    val largeSalesOffer: TextElementDto?,

    @Json(name = "subtitle")
    val subtitle: TextElementDto?,

    @Json(name = "legalText")
    val legalText: TextElementDto?,

    @Json(name = "list")
    val topics: List<TopicDto> = emptyList(),

    @Json(name = "imagesCarousel")
    val images: List<CarouselImageDto> = emptyList(),

    @Json(name = "ctas")
    val ctas: List<CtaDto>?,

    @Json(name = "additionalInfoBelowCTA")
    val additionalInfoBelowCta: TextElementDto?,

    @Json(name = "backgroundImages")
    val backgroundImages: List<ImageDto>,

    @Json(name = "additionalInfoTitle")
    val additionalInfoTitle: TextElementDto?,

    @Json(name = "additionalInfoSubtitle")
    val additionalInfoSubtitle: TextElementDto?,

    @Json(name = "voucherTitle")
    val voucherTitle: TextElementDto?,

    @Json(name = "voucherSubtitle")
    val voucherSubtitle: TextElementDto?
) {
    // Pairs a portrait and a landscape string, both required, with optional accessibility text
    // that defaults to null when its key is absent.
    @JsonClass(generateAdapter = true)
    data class ImageDto(
        @Json(name = "portrait")
        val portrait: String,

        @Json(name = "landscape")
        val landscape: String,

        @Json(name = "accessibility")
        val accessibility: String? = null
    )

    // Carries one string for each device form (mobile portrait, tablet portrait and tablet
    // landscape), and all three are required.
    @JsonClass(generateAdapter = true)
    data class CarouselImageDto(
        @Json(name = "mobilePortrait")
        val mobilePortrait: String,

        @Json(name = "tabletPortrait")
        val tabletPortrait: String,

        @Json(name = "tabletLandscape")
        val tabletLandscape: String,

        @Json(name = "accessibility")
        val accessibility: String? = null
    )

    // Both orientation strings are required, and unlike the image classes there is no
    // accessibility field.
    @JsonClass(generateAdapter = true)
    data class ImmersiveVideoDto(
        @Json(name = "portrait")
        val portrait: String,

        @Json(name = "landscape")
        val landscape: String
    )

    // The label is required; a text element sent without a style leaves style null.
    @JsonClass(generateAdapter = true)
    data class TextElementDto(
        @Json(name = "label")
        val label: String,

        @Json(name = "style")
        val style: TextStyleDto?
    ) {

        /**
         * textColor is kept as the string received, with no parsing or checking.
         */
        @JsonClass(generateAdapter = true)
        data class TextStyleDto(
            @Json(name = "textColor")
            val textColor: String?
        )
    }

    // Reads the "iconText" key into labelKey and "iconImage" into iconImage, and both are
    // required.
    @JsonClass(generateAdapter = true)
    data class TopicDto(
        @Json(name = "iconText")
        val labelKey: String,

        @Json(name = "iconImage")
        val iconImage: String
    )

    // Reads state from the "stateName" key; data is a string-to-string map and must be present.
    @JsonClass(generateAdapter = true)
    data class PageLoadAnalyticsDto(
        @Json(name = "stateName")
        val state: String,

        @Json(name = "data")
        val data: Map<String, String>
    )

    // Only action is required, while label, analytics, style and infoText may be absent. The same
    // type serves both top corner actions and each entry in the ctas list.
    @JsonClass(generateAdapter = true)
    data class CtaDto(
        @Json(name = "action")
        val action: String,

        @Json(name = "label")
        val labelKey: String?,

        @Json(name = "analytics")
        val ctaClickAnalytics: CtaClickAnalyticsDto?,

        @Json(name = "style")
        val ctaStyle: CtaStyleDto?,

        @Json(name = "infoText")
        val infoText: String?
    ) {

        /**
         * Reads the "actionName" key into action, alongside a required string-to-string map.
         */
        @JsonClass(generateAdapter = true)
        data class CtaClickAnalyticsDto(
            @Json(name = "actionName")
            val action: String,

            @Json(name = "data")
            val data: Map<String, String>
        )

        /**
         * Each of the three style values may be absent on its own, independently of the others.
         */
        @JsonClass(generateAdapter = true)
        data class CtaStyleDto(
            @Json(name = "imageUrl")
            val imageUrl: String?,

            @Json(name = "backgroundColor")
            val backgroundColor: String?,

            @Json(name = "textColor")
            val textColor: String?
        )
    }
}
