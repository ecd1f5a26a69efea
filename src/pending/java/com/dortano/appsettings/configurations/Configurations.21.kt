package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Configurations(
    @Json(name = "lastModified")
    val lastModified: Long,
    @Json(name = "appVersion")
    val appVersion: String,
    @Json(name = "payloadVersion")
    val payLoadVersion: String,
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
    val colors: Colors,
    val localisationServiceFeatures: LocalisationServiceFeatures,
    @Json(name = "shortformVideoTypes")
    val shortformVideoTypes: ShortformVideoTypes,
    @Json(name = "languageMappings")
    val languageMappings: LanguageMappings,
    val imageOptimization: ImageOptimization,
    @Json(name = "contentTrustUrl")
    val baseUrl: String,
    @Json(name = "apiKey")
    val apiKey: String,
    @Json(name = "chromecastTestApplications")
    val chromecastTestApplications: List<ChromecastTestApplication>,
    @Json(name = "chromecast")
    val chromecast: Chromecast,
    @Json(name = "enablePlayCta")
    val enablePlayCta: EnablePlayCTA,
    @Json(name = "slePdpEditorModeMSThreshold")
    val slePdpEditorModeMSThreshold: Long,
    @Json(name = "contentAvailabilityMaxLimit")
    val contentAvailabilityMaxLimit: Int,
    @Json(name = "contentAvailabilityMaxLimitFreeOffer")
    val contentAvailabilityMaxLimitFreeOffer: Int
) {

    // "templates" has no default, so it must be present. Inside Templates a missing key falls back
    // to its default, but an explicit null still throws because the properties are non-null. Keys
    // match case-sensitively and some differ from the property:
    // "cardsAddonPickerWithDowngradeTemplateA" has a lowercase o, concurrency reads
    // "concurrencyError", and the Samsung fields read "templatedImmersiveForSamsung…".
    @JsonClass(generateAdapter = true)
    data class Products(
        @Json(name = "templates")
        val templates: Templates
    ) {

        // Every template defaults to an empty string or an empty TemplatedByScreenSize
        @JsonClass(generateAdapter = true)
        data class Templates(
            @Json(name = "cardsAddOnPickerTemplateA")
            val cardsAddOnPickerTemplateA: String = "",
            @Json(name = "cardsAddonPickerWithDowngradeTemplateA")
            val cardsAddonPickerWithDowngradeTemplateA: String = "",
            @Json(name = "cardsAddOnReadOnlyPickerTemplateA")
            val cardsAddOnReadOnlyPickerTemplateA: String = "",
            @Json(name = "cardsMyAccount")
            val cardsMyAccount: String = "",
            @Json(name = "cardsMyAccountRSN")
            val cardsMyAccountRSN: String = "",
            @Json(name = "cardsPaywall")
            val cardsPaywall: String = "",
            @Json(name = "cardsPlanPicker")
            val cardsPlanPicker: String = "",
            @Json(name = "cardsPlanPickerTemplateA")
            val cardsPlanPickerTemplateA: String = "",
            @Json(name = "cardsPlanUpsellPickerTemplateA")
            val cardsPlanUpsellPickerTemplateA: String = "",
            @Json(name = "cardsMyAccountNonIap")
            val cardsMyAccountNonIap: String = "",
            @Json(name = "fixBillingPage")
            val fixBillingPage: String = "",
            @Json(name = "immersiveOffer")
            val immersiveOffer: String = "",
            @Json(name = "nonRecurringInterstitial")
            val nonRecurringInterstitial: TemplatedByScreenSize = TemplatedByScreenSize(),
            @Json(name = "viewingPin")
            val viewingPin: TemplatedByScreenSize = TemplatedByScreenSize(),
            @Json(name = "concurrencyError")
            val concurrency: TemplatedByScreenSize = TemplatedByScreenSize(),
            @Json(name = "paywall")
            val paywall: String = "",
            @Json(name = "roadblock")
            val roadblock: String = "",
            @Json(name = "roadblockOffer")
            val roadblockOffer: String = "",
            @Json(name = "templatedImmersive")
            val templatedImmersive: TemplatedByScreenSize = TemplatedByScreenSize(),
            @Json(name = "templatedImmersiveFallback")
            val templatedImmersiveFallback: TemplatedByScreenSize = TemplatedByScreenSize(),
            @Json(name = "templatedImmersiveOffer")
            val templatedImmersiveOffer: TemplatedByScreenSize = TemplatedByScreenSize(),
            @Json(name = "templatedImmersiveFallbackWithLabelKey")
            val templatedImmersiveFallbackWithLabelKey: TemplatedByScreenSize = TemplatedByScreenSize(),
            @Json(name = "templatedImmersiveForSamsung")
            val templatedImmersiveSamsung: TemplatedByScreenSize = TemplatedByScreenSize(),
            @Json(name = "templatedImmersiveForSamsungFallback")
            val templatedImmersiveSamsungFallback: TemplatedByScreenSize = TemplatedByScreenSize()
        )
    }
}
