/*
 * Moshi model tree that a generated adapter fills from one template widget JSON object, with
 * nested types for text, actions, images, video and analytics. Each @Json name is the JSON key,
 * which may differ from the Kotlin property name, as "list" does for topics. Nullable properties
 * accept an absent or null key. topics and images fall back to empty lists when the key is absent,
 * while backgroundImages has no default and must be present.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model representing a single template widget.
 */
@JsonClass(generateAdapter = true)
data class TemplateWidget(
    @Json(name = "analytics") val pageLoadAnalytics: PageLoadAnalytics?,
    @Json(name = "tabletLandscapeWidthWeight") val tabletLandscapeWidthWeight: Float?,
    @Json(name = "appLogo") val appLogoUrl: String?,
    @Json(name = "topRightAction") val topRightAction: CTA?,
    @Json(name = "topLeftAction") val topLeftAction: CTA?,
    @Json(name = "titleLogo") val titleLogoUrl: String?,
    @Json(name = "eyebrow") val eyebrow: TextElement?,
    @Json(name = "title") val title: TextElement?,
    @Json(name = "largeSalesOffer") val largeSalesOffer: TextElement?,
    @Json(name = "subtitle") val subtitle: TextElement?,
    @Json(name = "legalText") val legalText: TextElement?,
    @Json(name = "list") val topics: List<Topic> = listOf(),
    @Json(name = "imagesCarousel") val images: List<CarouselImage> = listOf(),
    @Json(name = "ctas") val ctas: List<CTA>?,
    @Json(name = "additionalInfoBelowCTA") val additionalInfoBelowCta: TextElement?,
    @Json(name = "backgroundImages") val backgroundImages: List<Image>,
    @Json(name = "immersiveVideoUrl") val immersiveVideoUrl: ImmersiveVideo?
) {
    /**
     * Both fields are required, so a missing iconText or iconImage makes parsing fail; iconText is
     * stored as labelKey.
     */
    @JsonClass(generateAdapter = true)
    data class Topic(@Json(name = "iconText") val labelKey: String, @Json(name = "iconImage") val iconImage: String)

    /**
     * Both orientation strings are required; accessibility may be omitted and then stays null.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "portrait") val portrait: String,
        @Json(name = "landscape") val landscape: String,
        @Json(name = "accessibility") val accessibility: String? = null
    )

    /**
     * Holds three required variants, one per device and orientation key, so an entry lacking any
     * of them fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class CarouselImage(
        @Json(name = "mobilePortrait") val mobilePortrait: String,
        @Json(name = "tabletPortrait") val tabletPortrait: String,
        @Json(name = "tabletLandscape") val tabletLandscape: String,
        @Json(name = "accessibility") val accessibility: String? = null
    )

    /**
     * Both orientations are required whenever the immersiveVideoUrl object is present.
     */
    @JsonClass(generateAdapter = true)
    data class ImmersiveVideo(
        @Json(name = "portrait") val portrait: String,
        @Json(name = "landscape") val landscape: String
    )

    /**
     * label is required, while style may be null, and so may its textColor.
     */
    @JsonClass(generateAdapter = true)
    data class TextElement(@Json(name = "label") val label: String, @Json(name = "style") val style: TextStyle?) {
        @JsonClass(generateAdapter = true)
        data class TextStyle(@Json(name = "textColor") val textColor: String?)
    }

    /**
     * Only action is required; the label key, analytics, style and infoText may each be absent.
     */
    @JsonClass(generateAdapter = true)
    data class CTA(
        @Json(name = "action") val action: String,
        @Json(name = "label") val labelKey: String?,
        @Json(name = "analytics") val ctaClickAnalytics: CTAClickAnalytics?,
        @Json(name = "style") val ctaStyle: CTAStyle?,
        @Json(name = "infoText") val infoText: String?
    ) {
        /**
         * The JSON actionName key becomes action here; data is a required string-to-string map.
         */
        @JsonClass(generateAdapter = true)
        data class CTAClickAnalytics(@Json(name = "actionName") val action: String, @Json(name = "data") val data: Map<String, String>)

        /**
         * All three style values are optional strings.
         */
        @JsonClass(generateAdapter = true)
        data class CTAStyle(
            @Json(name = "imageUrl") val imageUrl: String?,
            @Json(name = "backgroundColor") val backgroundColor: String?,
            @Json(name = "textColor") val textColor: String?
        )
    }

    /**
     * Sent with the whole widget under the analytics key; stateName is stored as state, and data
     * is required.
     */
    @JsonClass(generateAdapter = true)
    data class PageLoadAnalytics(
        @Json(name = "stateName") val state: String,
        @Json(name = "data") val data: Map<String, String>
    )
}
