/*
 * Describes the JSON shape of an immersive widget payload so that Moshi can generate parsing
 * adapters for it at compile time. The outer class holds header actions, styled text blocks, topic
 * and carousel lists, CTAs, background images and video sources, and each nested type models one
 * sub-object. Nullable properties accept an absent or null key. A non-null property without a
 * default makes parsing fail with a JsonDataException when its key is missing. The types are
 * immutable values with no logic beyond the data-class members.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Several keys differ from the property names: "analytics" fills pageLoadAnalytics, "list" fills
 * topics and "imagesCarousel" fills images. topics and images fall back to empty lists when their
 * keys are absent, while backgroundImages has no default and must be present.
 */
@JsonClass(generateAdapter = true)
data class ImmersiveWidgetDto(
    @Json(name = "analytics") val pageLoadAnalytics: PageLoadAnalyticsDto?,
    @Json(name = "tabletLandscapeWidthWeight") val tabletLandscapeWidthWeight: Float?,
    @Json(name = "appLogo") val appLogoUrl: String?,
    @Json(name = "topRightAction") val topRightAction: CtaDto?,
    @Json(name = "topLeftAction") val topLeftAction: CtaDto?,
    @Json(name = "titleLogo") val titleLogoUrl: String?,
    @Json(name = "eyebrow") val eyebrow: TextElementDto?,
    @Json(name = "title") val title: TextElementDto?,
    @Json(name = "largeSalesOffer") val largeSalesOffer: TextElementDto?,
    @Json(name = "subtitle") val subtitle: TextElementDto?,
    @Json(name = "legalText") val legalText: TextElementDto?,
    @Json(name = "list") val topics: List<TopicDto> = emptyList(),
    @Json(name = "imagesCarousel") val images: List<CarouselImageDto> = emptyList(),
    @Json(name = "ctas") val ctas: List<CtaDto>?,
    @Json(name = "additionalInfoBelowCTA") val additionalInfoBelowCta: TextElementDto?,
    @Json(name = "backgroundImages") val backgroundImages: List<ImageDto>,
    @Json(name = "immersiveVideoUrl") val immersiveVideoUrl: ImmersiveVideoDto?,
    @Json(name = "additionalInfoTitle") val additionalInfoTitle: TextElementDto?,
    @Json(name = "additionalInfoSubtitle") val additionalInfoSubtitle: TextElementDto?,
    @Json(name = "voucherTitle") val voucherTitle: TextElementDto?,
    @Json(name = "voucherSubtitle") val voucherSubtitle: TextElementDto?,
) {
    // Both keys are required. The data map is read as string-to-string pairs, so any non-string
    // value in it fails parsing.
    @JsonClass(generateAdapter = true)
    data class PageLoadAnalyticsDto(
        @Json(name = "stateName") val state: String,
        @Json(name = "data") val data: Map<String, String>,
    )

    // The action is the only required field. A CTA can appear as either header action or as an
    // entry in ctas.
    @JsonClass(generateAdapter = true)
    data class CtaDto(
        @Json(name = "action") val action: String,
        @Json(name = "label") val labelKey: String?,
        @Json(name = "analytics") val ctaClickAnalytics: CtaClickAnalyticsDto?,
        @Json(name = "style") val ctaStyle: CtaStyleDto?,
        @Json(name = "infoText") val infoText: String?,
    ) {
        /**
         * Its analytics key mirrors the one on the outer class, but here it names an action rather
         * than a state.
         */
        @JsonClass(generateAdapter = true)
        data class CtaClickAnalyticsDto(
            @Json(name = "actionName") val action: String,
            @Json(name = "data") val data: Map<String, String>,
        )

        /**
         * Every styling field is optional, so an empty object parses to all nulls.
         */
        @JsonClass(generateAdapter = true)
        data class CtaStyleDto(
            @Json(name = "imageUrl") val imageUrl: String?,
            @Json(name = "backgroundColor") val backgroundColor: String?,
            @Json(name = "textColor") val textColor: String?,
        )
    }

    // The "immersiveVideoUrl" key holds this object, which carries one source string per
    // orientation.
    @JsonClass(generateAdapter = true)
    data class ImmersiveVideoDto(
        @Json(name = "portrait") val portrait: String,
        @Json(name = "landscape") val landscape: String,
    )

    // Each background image needs both orientation strings. The accessibility text defaults to
    // null when absent.
    @JsonClass(generateAdapter = true)
    data class ImageDto(
        @Json(name = "portrait") val portrait: String,
        @Json(name = "landscape") val landscape: String,
        @Json(name = "accessibility") val accessibility: String? = null,
    )

    // The label is required even when a style is given.
    @JsonClass(generateAdapter = true)
    data class TextElementDto(
        @Json(name = "label") val label: String,
        @Json(name = "style") val style: TextStyleDto?,
    ) {
        /**
         * The text colour stays as a raw string, and nothing here checks its format.
         */
        @JsonClass(generateAdapter = true)
        data class TextStyleDto(
            @Json(name = "textColor") val textColor: String?,
        )
    }

    // The "iconText" key fills labelKey, and both fields are required.
    @JsonClass(generateAdapter = true)
    data class TopicDto(
        @Json(name = "iconText") val labelKey: String,
        @Json(name = "iconImage") val iconImage: String,
    )

    // Carousel images carry three device-and-orientation variants rather than the two orientations
    // used by ImageDto.
    @JsonClass(generateAdapter = true)
    data class CarouselImageDto(
        @Json(name = "mobilePortrait") val mobilePortrait: String,
        @Json(name = "tabletPortrait") val tabletPortrait: String,
        @Json(name = "tabletLandscape") val tabletLandscape: String,
        @Json(name = "accessibility") val accessibility: String? = null,
    )
}
