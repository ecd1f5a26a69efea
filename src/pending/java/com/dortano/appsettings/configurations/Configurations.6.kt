package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
data class Configurations(
    @Json(name = "minimumVersion") val minimumVersion: Long,
    @Json(name = "forgottenProfilePinLink") val forgottenProfilePinLink: String,
    @Json(name = "hmacClientName") val hmacClientName: String,
    @Json(name = "bookmarkPulseSeconds") val bookmarkPulseSeconds: Int,
    @Json(name = "bookmarkService") val bookmarkService: String,
    @Json(name = "userDetails") val userDetails: UserDetails,
    @Json(name = "checkSLEEventStageBeforePlayingTimeoutMilisec") val checkSLEEventStageBeforePlayingTimeoutMilisec: Long,
    @Json(name = "personalisationEndpoints") val personalisationEndpoints: PersonalisationEndpoints,
    @Json(name = "device") val device: String,
    @Json(name = "signUpAuthCodeUrl") val signUpAuthCodeUrl: String,
    @Json(name = "signUpSupportedConsentOptions") val signUpSupportedConsentOptions: List<String>,
    @Json(name = "colors") val colors: Colors,
    @Json(name = "localisationServiceFeatures") val localisationServiceFeatures: LocalisationServiceFeatures,
    @Json(name = "shortformVideoTypes") val shortformVideoTypes: ShortformVideoTypes,
    @Json(name = "languageMappings") val languageMappings: LanguageMappings,
    @Json(name = "imageOptimization") val imageOptimization: ImageOptimization,
    @Json(name = "bookmarkUrl") val bookmarkUrl: String,
    @Json(name = "chromecastApplicationID") val chromecastApplicationID: String,
    @Json(name = "chromecastApplicationIds") val chromecastApplicationIds: List<ChromecastTestApplication>,
    @Json(name = "chromecast") val chromecast: Chromecast,
    @Json(name = "enablePlayCTA") val enablePlayCTA: EnablePlayCTA,
    @Json(name = "slePdpEditorModeMSThreshold") val slePdpEditorModeMSThreshold: Long,
    @Json(name = "contentAvailabilityMaxLimit") val contentAvailabilityMaxLimit: Int,
    @Json(name = "contentAvailabilityMaxLimitFreeOffer") val contentAvailabilityMaxLimitFreeOffer: Int,
    @Json(name = "contentAvailabilityLimit") val contentAvailabilityLimit: Int,
    @Json(name = "contentAvailabilityLimitFreeOffer") val contentAvailabilityLimitFreeOffer: Int,
    @Json(name = "deleteAccountUrl") val deleteAccountUrl: String,
    @Json(name = "homepageSegments") val homepageSegments: HomepageSegments,
    @Json(name = "homepageSegmentsV2") val homepageSegmentsV2: List<HomepageSegmentsV2>,
    @Json(name = "storeUrl") val storeUrl: StoreUrl,
    @Json(name = "ovp-partners-manager-endpoints") val ovpPartnersManagerEndpoints: OvpPartnersManagerEndpoints,
    @Json(name = "parentalAgeRatings") val parentalAgeRatings: List<Map<String, Double>>,
    @Json(name = "rottenTomatoesFreshMinimumValue") val rottenTomatoesFreshMinimumValue: Int,
    @Json(name = "profiles") val profiles: Profiles,
    @Json(name = "entitySearchServiceUrl") val entitySearchServiceUrl: String,
    @Json(name = "entitySearchLimit") val entitySearchLimit: Int,
    @Json(name = "minRatingPercentageValue") val minRatingPercentageValue: Int,
    @Json(name = "platform") val platform: String,
    @Json(name = "hmacAlgoVersion") val hmacAlgoVersion: String,
    @Json(name = "minExpirationDisplayTimeInMinutes") val minExpirationDisplayTimeInMinutes: Long,
    @Json(name = "minExpirationDisplayTimeInMinutesFreeOffer") val minExpirationDisplayTimeInMinutesFreeOffer: Long,
    @Json(name = "player") val player: Player,
    @Json(name = "convivaPlayerName") val convivaPlayerName: String,
    @Json(name = "pcms") val pcms: PCMS,
    @Json(name = "clientSdk") val clientSdk: ClientSDK,
    @Json(name = "location") val location: Location,
    @Json(name = "vamBaseUrl") val vamBaseUrl: String,
    @Json(name = "inAppNotifications") val inAppNotifications: InAppNotifications,
    @Json(name = "impressionsTracking") val impressionsTracking: ImpressionsTracking,
    @Json(name = "spinnerOverlayMsDelay") val spinnerOverlayMsDelay: Long,
    @Json(name = "cvsdk") val cvsdk: CVSDK,
    @Json(name = "configVariant") val configVariant: String,
    @Json(name = "skyIdAuthCodeUrl") val skyIdAuthCodeUrl: String,
    @Json(name = "skyIdReset") val skyIdReset: String,
    @Json(name = "skyIdHostname") val skyIdHostname: String,
    @Json(name = "skyIdClientId") val skyIdClientId: Map<String, String>,
    @Json(name = "cookieManagement") val cookieManagement: CookieManagement,
    @Json(name = "coreVideo") val coreVideo: CoreVideo,
    @Json(name = "channel") val channel: Channel,
    @Json(name = "channelGuideHoursOffset") val channelGuideHoursOffset: Int,
    @Json(name = "showcaseRailParallaxSensitivity") val showcaseRailParallaxSensitivity: Int,
    @Json(name = "sps") val sps: Sps,
    @Json(name = "spsEndpointHost") val spsEndpointHost: String,
    @Json(name = "localisationServiceEndpoint") val localisationServiceEndpoint: String,
    @Json(name = "abServiceFeatures") val abServiceFeatures: AbServiceFeatures,
    @Json(name = "territory") val territory: String,
    @Json(name = "liveControlsMinimumWindowSeconds") val liveControlsMinimumWindowSeconds: Long,
    @Json(name = "nflConsent") val nflConsent: NflConsent,
    @Json(name = "atom") val atom: Atom,
    @Json(name = "badging") val badging: Badging,
    @Json(name = "numberedRailBackground") val numberedRailBackground: NumberedRailVersionedBackground,
    @Json(name = "minTimeWatchedVodChannelsBookmark") val minTimeWatchedVodChannelsBookmark: Duration,
    @Json(name = "personasFallbacks") val personasFallbacks: PersonasFallbacks?,
    @Json(name = "freeTierRoadblock") val freeTierRoadblock: FreeTierRoadblock,
    @Json(name = "freeTierRoadblockV2") val freeTierRoadblockV2: FreeTierRoadblockV2,
    @Json(name = "immersiveHighlightsAutoScrollTimerMillis") val immersiveHighlightsAutoScrollTimerMillis: Long,
    @Json(name = "flexForm") val flexForm: FlexForm,
    @Json(name = "bingeMillisecondsBetweenEpisodes") val bingeMillisecondsBetweenEpisodes: Long,
    @Json(name = "medalEventIndicatorImage") val medalEventIndicatorImage: String,
    @Json(name = "migrationNotificationEndTime") val migrationNotificationEndTime: Long,
    @Json(name = "bingeMillisecondsToMovieSeries") val bingeMillisecondsToMovieSeries: Long,
    @Json(name = "castSize") val castSize: CastSize,
    @Json(name = "search") val search: Search,
    @Json(name= "videoQualitySettings") val videoQualitySettings: List<VideoQualityCapping>,
    @Json(name = "lowBandwidthMode") val lowBandwidthMode: LowBandwidthMode,
    @Json(name = "asyncNotifications") val asyncNotifications: AsyncNotifications,
    @Json(name = "tileFallbackBackgroundImageUrl") val tileFallbackBackgroundImageUrl: TileFallbackBackgroundImageUrl,
    @Json(name = "backgroundConfigRefreshIntervalMinutes") val backgroundConfigRefreshIntervalMinutes: Long,
    @Json(name = "configRefreshIntervalMinutes") val configRefreshIntervalMinutes: Long,
    @Json(name = "browse") val browse: Browse,
    @Json(name = "bootstrapService") val bootstrapService: BootstrapService,
    @Json(name = "endpointConfigs") val endpointConfigs: EndpointConfigs,
    @Json(name = "account") val account: Account,
    @Json(name = "product-service-product-fuid-identifier") val products: Products,
    @Json(name = "widgets") val widgets: Widgets,
    @Json(name = "auth") val auth: Auth,
    @Json(name = "personalizedSearchIdKey") val personalizedSearchIdKey: String,
    @Json(name = "passiveOnHoldServiceSettings") val passiveOnHoldServiceSettings: PassiveOnHoldServiceSettings,
    @Json(name = "samsungWebPurchaseUrl") val samsungWebPurchaseUrl: String,
    @Json(name = "pdpAutoplayTimeoutMs") val pdpAutoplayTimeoutMs: Int,
    @Json(name = "ivy-product-screen-social-sharing") val pdpSocialSharing: PdpSocialSharing,
    @Json(name = "publicProfileServiceKey") val publicProfileServiceKey: String,
    @Json(name = "purchaseMapping") val purchaseMapping: Map<String, ContentSegmentCategory>,
    @Json(name = "verticalVideo") val verticalVideo: VerticalVideo?,
    @Json(name = "gaming") val gaming: Gaming
) {
    // This replaces the data-class toString, so only the properties written here are printed, in
    // this order. A property added to the constructor will not show up in logs until it is also
    // added to this string. Nested values are printed through their own toString, so the output
    // holds every URL, client id and key in the config.
    override fun toString(): String {
        return "Configurations(minimumVersion=$minimumVersion, forgottenProfilePinLink=$forgottenProfilePinLink, hmacClientName=$hmacClientName, bookmarkPulseSeconds=$bookmarkPulseSeconds, bookmarkService=$bookmarkService, userDetails=$userDetails, checkSLEEventStageBeforePlayingTimeoutMilisec=$checkSLEEventStageBeforePlayingTimeoutMilisec, personalisationEndpoints=$personalisationEndpoints, device=$device, signUpAuthCodeUrl=$signUpAuthCodeUrl, signUpSupportedConsentOptions=$signUpSupportedConsentOptions, colors=$colors, localisationServiceFeatures=$localisationServiceFeatures, shortformVideoTypes=$shortformVideoTypes, languageMappings=$languageMappings, imageOptimization=$imageOptimization, bookmarkUrl=$bookmarkUrl, chromecastApplicationID=$chromecastApplicationID, chromecastApplicationIds=$chromecastApplicationIds, chromecast=$chromecast, enablePlayCTA=$enablePlayCTA, slePdpEditorModeMSThreshold=$slePdpEditorModeMSThreshold, contentAvailabilityMaxLimit=$contentAvailabilityMaxLimit, contentAvailabilityMaxLimitFreeOffer=$contentAvailabilityMaxLimitFreeOffer, contentAvailabilityLimit=$contentAvailabilityLimit, contentAvailabilityLimitFreeOffer=$contentAvailabilityLimitFreeOffer, deleteAccountUrl=$deleteAccountUrl, homepageSegments=$homepageSegments, homepageSegmentsV2=$homepageSegmentsV2, storeUrl=$storeUrl, ovpPartnersManagerEndpoints=$ovpPartnersManagerEndpoints, parentalAgeRatings=$parentalAgeRatings, rottenTomatoesFreshMinimumValue=$rottenTomatoesFreshMinimumValue, profiles=$profiles, entitySearchServiceUrl=$entitySearchServiceUrl, entitySearchLimit=$entitySearchLimit, minRatingPercentageValue=$minRatingPercentageValue, platform=$platform, hmacAlgoVersion=$hmacAlgoVersion, minExpirationDisplayTimeInMinutes=$minExpirationDisplayTimeInMinutes, minExpirationDisplayTimeInMinutesFreeOffer=$minExpirationDisplayTimeInMinutesFreeOffer, player=$player, convivaPlayerName=$convivaPlayerName, pcms=$pcms, clientSdk=$clientSdk, location=$location, vamBaseUrl=$vamBaseUrl, inAppNotifications=$inAppNotifications, impressionsTracking=$impressionsTracking, spinnerOverlayMsDelay=$spinnerOverlayMsDelay, cvsdk=$cvsdk, configVariant=$configVariant, skyIdAuthCodeUrl=$skyIdAuthCodeUrl, skyIdReset=$skyIdReset, skyIdHostname=$skyIdHostname, skyIdClientId=$skyIdClientId, cookieManagement=$cookieManagement, coreVideo=$coreVideo, channel=$channel, channelGuideHoursOffset=$channelGuideHoursOffset, showcaseRailParallaxSensitivity=$showcaseRailParallaxSensitivity, sps=$sps, spsEndpointHost=$spsEndpointHost, localisationServiceEndpoint=$localisationServiceEndpoint, abServiceFeatures=$abServiceFeatures, territory=$territory, liveControlsMinimumWindowSeconds=$liveControlsMinimumWindowSeconds, nflConsent=$nflConsent, atom=$atom, badging=$badging, numberedRailBackground=$numberedRailBackground, minTimeWatchedVodChannelsBookmark=$minTimeWatchedVodChannelsBookmark, personasFallbacks=$personasFallbacks, freeTierRoadblock=$freeTierRoadblock, freeTierRoadblockV2=$freeTierRoadblockV2, immersiveHighlightsAutoScrollTimerMillis=$immersiveHighlightsAutoScrollTimerMillis, flexForm=$flexForm, bingeMillisecondsBetweenEpisodes=$bingeMillisecondsBetweenEpisodes, medalEventIndicatorImage=$medalEventIndicatorImage, migrationNotificationEndTime=$migrationNotificationEndTime, bingeMillisecondsToMovieSeries=$bingeMillisecondsToMovieSeries, castSize=$castSize, search=$search, videoQualitySettings=$videoQualitySettings, lowBandwidthMode=$lowBandwidthMode, asyncNotifications=$asyncNotifications, tileFallbackBackgroundImageUrl=$tileFallbackBackgroundImageUrl, backgroundConfigRefreshIntervalMinutes=$backgroundConfigRefreshIntervalMinutes, configRefreshIntervalMinutes=$configRefreshIntervalMinutes, browse=$browse, bootstrapService=$bootstrapService, endpointConfigs=$endpointConfigs, account=$account, products=$products, widgets=$widgets, auth=$auth, personalizedSearchIdKey=$personalizedSearchIdKey, passiveOnHoldServiceSettings=$passiveOnHoldServiceSettings, samsungWebPurchaseUrl=$samsungWebPurchaseUrl, pdpAutoplayTimeoutMs=$pdpAutoplayTimeoutMs, pdpSocialSharing=$pdpSocialSharing, publicProfileServiceKey=$publicProfileServiceKey, purchaseMapping=$purchaseMapping, verticalVideo=$verticalVideo, gaming=$gaming)"
    }

    // Every field has a default, so a payload whose "abServiceFeatures" object is empty or missing
    // keys still parses. The object itself is required by the parent, so "{}" is the smallest
    // valid value. A key sent as explicit null still fails, because the types are non-null. Both
    // TTLs are in milliseconds, for example 7 × 24 × 60 × 60 × 1000 = 604,800,000 and 24 × 60 × 60
    // × 1000 = 86,400,000.
    @JsonClass(generateAdapter = true)
    data class AbServiceFeatures(
        @Json(name = "abServiceFeaturesTimeout") val abServiceFeaturesTimeout: Long = 0L,
        @Json(name = "abServiceFeaturesUrl") val abServiceFeaturesUrl: String = "",
        @Json(name = "abServiceFeaturesUrlV2") val abServiceFeaturesUrlV2: String = "",
        @Json(name = "ttlMs") val ttlMs: Long = 604_800_000L, // 7 days
        @Json(name = "ttlExperimentHeadersMs") val ttlExperimentHeadersMs: Long = 86_400_000L // 1 day
    )
    // The "account" key is required by the parent, but "verificationEmail" inside it is optional.
    // When that key is absent, a VerificationEmail built from its own defaults is used. Changing
    // those defaults therefore also changes the result for payloads that omit the whole block.
    @JsonClass(generateAdapter = true)
    data class Account(
        @Json(name = "verificationEmail") val verificationEmail: VerificationEmail = VerificationEmail()
    ) {
        /**
         * Both keys are optional and default to empty strings when absent. An explicit null for
         * either key still fails parsing, since the types are non-null.
         */
        @JsonClass(generateAdapter = true)
        data class VerificationEmail(
            @Json(name = "contextUrl") val contextUrl: String = "",
            @Json(name = "serviceName") val serviceName: String = ""
        )
    }
}
