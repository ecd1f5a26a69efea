package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Configurations(
    @Json(name = "lastModified")
    val lastModified: Long,
    @Json(name = "appVersion")
    val appVersion: String,
    @Json(name = "environment")
    val environment: String,
    @Json(name = "retryCount")
    val retryCount: Int,
    @Json(name = "region")
    val region: String,
    @Json(name = "userDetails")
    val userDetails: UserDetails,
    @Json(name = "personalisationEndpoints")
    val personalisationEndpoints: PersonalisationEndpoints,
    @Json(name = "signUpAuthCodeUrl")
    val signUpAuthCodeUrl: String,
    @Json(name = "signUpSupportedConsentOptions")
    val signUpSupportedConsentOptions: List<String>,
    @Json(name = "colors")
    val colors: Colors,
    @Json(name = "localisationService")
    val localisationServiceFeatures: LocalisationServiceFeatures,
    @Json(name = "shortformVideoTypes")
    val shortformVideoTypes: ShortformVideoTypes,
    @Json(name = "languageMappings")
    val languageMappings: LanguageMappings,
    @Json(name = "imageOptimization")
    val imageOptimization: ImageOptimization,
    @Json(name = "baseUrl")
    private val baseUrl: String,
    @Json(name = "apiKey")
    private val apiKey: String,
    @Json(name = "chromecastTestApplications")
    val chromecastTestApplications: List<ChromecastTestApplication>,
    @Json(name = "chromecast")
    val chromecast: Chromecast,
    @Json(name = "enablePlayCTA")
    val enablePlayCta: EnablePlayCTA,
    @Json(name = "slePdpEditorModeMSThreshold")
    val slePdpEditorModeMSThreshold: Long,
    @Json(name = "contentAvailabilityMaxLimit")
    val contentAvailabilityMaxLimit: Int
) {

    // Unlike Widget, every Atom field is required, so a payload without node, widget or
    // submenuAlias is rejected.
    @JsonClass(generateAdapter = true)
    data class Atom(
        @Json(name = "root")
        val root: String,
        @Json(name = "node")
        val node: Node,
        @Json(name = "widget")
        val widget: Widget,
        @Json(name = "menu")
        val menu: String,
        @Json(name = "submenuAlias")
        val submenuAlias: SubmenuAlias
    ) {

        /**
         * Every field defaults to "", so an absent key still parses and callers get an empty
         * string. The types are non-null, so an explicit JSON null still fails.
         * noAccessNonIapRoadblock is read from the key noAccessRoadblockNonIapMobile.
         */
        @JsonClass(generateAdapter = true)
        data class Widget(
            @Json(name = "path") val path: String = "",
            @Json(name = "myStuffEmptyImage") val myStuffEmptyImage: String = "",
            @Json(name = "appLogo") val appLogo: String = "",
            @Json(name = "upsell") val upsell: Upsell = Upsell(),
            @Json(name = "authJourney") val authJourney: String = "",
            @Json(name = "ratingLogos") val ratingLogos: String = "",
            @Json(name = "learnMore") val learnMore: String = "",
            @Json(name = "learnMoreFlexForm") val learnMoreFlexForm: String = "",
            @Json(name = "noAccessRoadblock") val noAccessRoadblock: String = "",
            @Json(name = "noAccessRoadblockNonIapMobile") val noAccessNonIapRoadblock: String = "",
            @Json(name = "fixBillingRoadblock") val fixBillingRoadblock: String = "",
            @Json(name = "fixBillingIapRoadblock") val fixBillingIapRoadblock: String = "",
            @Json(name = "planPickerBackgroundImages") val planPickerBackgroundImages: String = "",
            @Json(name = "freeTierRoadblock") val freeTierRoadblock: String = "",
            @Json(name = "privacyPolicy") val privacyPolicy: String = "",
            @Json(name = "termsOfUse") val termsOfUse: String = "",
            @Json(name = "sampleTemplate") val sampleTemplate: String = "",
            @Json(name = "serviceUnavailableAuthenticated") val serviceUnavailableAuthenticated: String = "",
            @Json(name = "serviceUnavailable") val serviceUnavailable: String = "",
            @Json(name = "errorEnrichment") val errorEnrichment: String = "",
            @Json(name = "rsnBackgroundImages") val rsnBackgroundImages: String = "",
            @Json(name = "inAppPromoRoadblock") val inAppPromoRoadblock: String = "",
            @Json(name = "inAppPromoImmersive") val inAppPromoImmersive: String = ""
        ) {

            // Widget defaults upsell to Upsell(), so a missing upsell object yields both images as
            // empty strings.
            @JsonClass(generateAdapter = true)
            data class Upsell(
                @Json(name = "paywallBackgroundImages") val paywallBackgroundImages: String = "",
                @Json(name = "fallbackBackgroundImage") val fallbackBackgroundImage: String = ""
            )
        }
    }

}
