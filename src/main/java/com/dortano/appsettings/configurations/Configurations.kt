/*
 * Models a JSON configuration payload as one immutable tree of Kotlin data classes, with Moshi
 * generating an adapter for each class at build time. Parsing runs top-down: the Configurations
 * adapter reads each known key and passes nested objects to the adapter of the matching nested
 * class, down to leaf strings, numbers, lists and maps. Top-level sections default to null when
 * their key is absent. Fields inside a section mostly default to empty strings, empty collections,
 * fixed numbers or a default-constructed child, so a section that is present but partial still
 * yields a full object. The classes hold no mutable state and need no call order; the only setup
 * they need is a Moshi instance that can build java.time.Duration values for fields marked with
 * the DurationMillis and DurationSeconds qualifiers.
 */
package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationMillis
import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * Moshi generates this class's JSON adapter at build time, so parsing uses no reflection. Any key
 * missing from the payload takes its default: 0 for the number fields, null for the rest. A
 * consumer therefore cannot tell a missing number from an explicit 0, so a 0 read from bookmarkPulseSeconds
 * or configRefreshIntervalMinutes must be treated as possibly "not configured". An explicit JSON
 * null for a non-null number field makes parsing fail with JsonDataException instead of falling
 * back to the default. minTimeWatchedVodChannelsBookmarkMillis is a java.time.Duration, which Moshi has no built-in
 * adapter for, so the Moshi instance that parses this needs one added. Keys that are not declared
 * here are skipped rather than rejected. Being a data class, two instances compare equal when
 * every field matches, so equality can be used to check whether a refreshed config actually
 * changed.
 */
@JsonClass(generateAdapter = true)
data class Configurations(
    val minimumVersion: Long = 0L,
    val forgottenProfilePinLink: String? = null,
    val hmacClientName: String? = null,
    val bookmarkPulseSeconds: Int = 0,
    val bookmarkService: String? = null,
    val userDetails: UserDetails? = null,
    val checkSLEEventStageBeforePlayingTimeoutMilisec: Long = 0L,
    val personalisationEndpoints: PersonalisationEndpoints? = null,
    val device: String? = null,
    val signUpAuthCodeUrl: String? = null,
    val signUpSupportedConsentOptions: List<String>? = null,
    val colors: Colors? = null,
    val localisationServiceFeatures: LocalisationServiceFeatures? = null,
    val shortformVideoTypes: ShortformVideoTypes? = null,
    val languageMappings: LanguageMappings? = null,
    val imageOptimization: ImageOptimization? = null,
    val bookmarkUrl: String? = null,
    val chromecastApplicationID: String? = null,
    val chromecastTestApplicationIDs: List<ChromecastTestApplication>? = null,
    val chromecast: Chromecast? = null,
    val enablePlayCTA: EnablePlayCTA? = null,
    val slePdpEditorModeMSThreshold: Long = 0L,
    val contentAvailabilityMaxLimit: Int = 0,
    val contentAvailabilityMaxLimitFreeOffer: Int = 0,
    val contentAvailabilityLimit: Int = 0,
    val contentAvailabilityLimitFreeOffer: Int = 0,
    val deleteAccountUrl: String? = null,
    val homepageSegments: HomepageSegments? = null,
    val homepageSegmentsV2: List<HomepageSegmentsV2>? = null,
    val storeUrl: StoreUrl? = null,
    val ovpPartnersManagerEndpoints: OvpPartnersManagerEndpoints? = null,
    val rottenTomatoesFreshMinimumValue: Int = 0,
    val profiles: Profiles? = null,
    val entitySearchServiceUrl: String? = null,
    val entitySearchLimit: Int = 0,
    val minRatingPercentageValue: Int = 0,
    val platform: String? = null,
    val hmacAlgoVersion: String? = null,
    val minExpirationDisplayTimeInMinutes: Long = 0L,
    val minExpirationDisplayTimeInMinutesFreeOffer: Long = 0L,
    val player: Player? = null,
    val convivaPlayerName: String? = null,
    val pcms: PCMS? = null,
    val clientSDK: ClientSDK? = null,
    val location: Location? = null,
    val vamBaseUrl: String? = null,
    val inAppNotifications: InAppNotifications? = null,
    val impressionsTracking: ImpressionsTracking? = null,
    val spinnerOverlayMsDelay: Long = 0L,
    val cvsdk: CVSDK? = null,
    val configVariant: String? = null,
    val identityAuthCodeUrl: String? = null,
    val resetPasswordUrl: String? = null,
    val identityHostname: String? = null,
    val identityClientId: Map<String, String>? = null,
    val cookieManagement: CookieManagement? = null,
    val coreVideo: CoreVideo? = null,
    val channelGuideHoursOffset: Int = 0,
    val sps: Sps? = null,
    val spsEndpointHost: String? = null,
    val localisationEndpoint: String? = null,
    val abServiceFeatures: AbServiceFeatures? = null,
    val territory: String? = null,
    val liveControlsMinimumWindowSeconds: Long = 0L,
    val nflConsent: NflConsent? = null,
    val atom: Atom? = null,
    val badging: Badging? = null,
    val numberedRailBackground: NumberedRailBackground? = null,
    @DurationMillis
    val minTimeWatchedVodChannelsBookmarkMillis: Duration? = null,
    val personasFallbacks: PersonasFallbacks? = null,
    val freeTierRoadblock: FreeTierRoadblock? = null,
    val freeTierRoadblockV2: FreeTierRoadblockV2? = null,
    val immersiveHighlightsAutoScrollTimerMillis: Long = 0L,
    val flexForm: FlexForm? = null,
    val bingeMillisecondsBetweenEpisodes: Long = 0L,
    val medalEventIndicatorImage: String? = null,
    val migrationNotificationEndTime: Long = 0L,
    val bingeMillisecondsToMovieSerie: Long = 0L,
    val castSize: CastSize? = null,
    val search: Search? = null,
    val videoQualitySettings: List<VideoQualityCapping>? = null,
    val backend: Backend? = null,
    val lowBandwidthMode: LowBandwidthMode? = null,
    val asyncNotifications: AsyncNotifications? = null,
    val tileFallbackBackgroundImageUrl: TileFallbackBackgroundImageUrl? = null,
    val backgroundConfigRefreshIntervalMinutes: Long = 0L,
    val configRefreshIntervalMinutes: Long = 0L,
    val browse: Browse? = null,
    val bootstrapService: BootstrapService? = null,
    val endpointConfigs: EndpointConfigs? = null,
    val account: Account? = null,
    val products: Products? = null,
    val widgets: Widgets? = null,
    val auth: Auth? = null,
    val personalizedSearchIdKey: String? = null,
    val channel: Channel? = null,
    val showcaseRailParallaxSensitivity: Int = 0,
    val parentalAgeRatings: List<Map<String, Double>>? = null,
    val passiveOnHoldServiceSettings: PassiveOnHoldServiceSettings? = null,
    val samsungWebPurchaseUrl: String? = null,
    val pdpAutoplayTimeoutMs: Int = 0,
    val pdpSocialSharing: PdpSocialSharing? = null,
    val publicProfileServiceKey: String? = null,
    val purchaseMapping: Map<String, ContentSegmentCategory>? = null,
    val verticalVideo: VerticalVideo? = null,
    val gaming: Gaming? = null,
) {
    // ---- from Configurations.6.kt
    // This replaces the data-class toString, so only the properties written here are printed, in
    // this order. A property added to the constructor will not show up in logs until it is also
    // added to this string. Nested values are printed through their own toString, so the output
    // holds every URL, client id and key in the config.
    override fun toString(): String {
        // The string ends at personalizedSearchIdKey. channel, showcaseRailParallaxSensitivity,
        // parentalAgeRatings, passiveOnHoldServiceSettings, samsungWebPurchaseUrl,
        // pdpAutoplayTimeoutMs, pdpSocialSharing, publicProfileServiceKey, purchaseMapping,
        // verticalVideo and gaming are not printed, yet they still take part in equals, hashCode
        // and copy. Two instances can therefore print identically and still compare unequal.
        return "Configurations(minimumVersion=$minimumVersion, forgottenProfilePinLink=$forgottenProfilePinLink, hmacClientName=$hmacClientName, bookmarkPulseSeconds=$bookmarkPulseSeconds, bookmarkService=$bookmarkService, userDetails=$userDetails, checkSLEEventStageBeforePlayingTimeoutMilisec=$checkSLEEventStageBeforePlayingTimeoutMilisec, personalisationEndpoints=$personalisationEndpoints, device=$device, signUpAuthCodeUrl=$signUpAuthCodeUrl, signUpSupportedConsentOptions=$signUpSupportedConsentOptions, colors=$colors, localisationServiceFeatures=$localisationServiceFeatures, shortformVideoTypes=$shortformVideoTypes, languageMappings=$languageMappings, imageOptimization=$imageOptimization, bookmarkUrl=$bookmarkUrl, chromecastApplicationID=$chromecastApplicationID, chromecastTestApplicationIDs=$chromecastTestApplicationIDs, chromecast=$chromecast, enablePlayCTA=$enablePlayCTA, slePdpEditorModeMSThreshold=$slePdpEditorModeMSThreshold, contentAvailabilityMaxLimit=$contentAvailabilityMaxLimit, contentAvailabilityMaxLimitFreeOffer=$contentAvailabilityMaxLimitFreeOffer, contentAvailabilityLimit=$contentAvailabilityLimit, contentAvailabilityLimitFreeOffer=$contentAvailabilityLimitFreeOffer, deleteAccountUrl=$deleteAccountUrl, homepageSegments=$homepageSegments, homepageSegmentsV2=$homepageSegmentsV2, storeUrl=$storeUrl, ovpPartnersManagerEndpoints=$ovpPartnersManagerEndpoints, rottenTomatoesFreshMinimumValue=$rottenTomatoesFreshMinimumValue, profiles=$profiles, entitySearchServiceUrl=$entitySearchServiceUrl, entitySearchLimit=$entitySearchLimit, minRatingPercentageValue=$minRatingPercentageValue, platform=$platform, hmacAlgoVersion=$hmacAlgoVersion, minExpirationDisplayTimeInMinutes=$minExpirationDisplayTimeInMinutes, minExpirationDisplayTimeInMinutesFreeOffer=$minExpirationDisplayTimeInMinutesFreeOffer, player=$player, convivaPlayerName=$convivaPlayerName, pcms=$pcms, clientSDK=$clientSDK, location=$location, vamBaseUrl=$vamBaseUrl, inAppNotifications=$inAppNotifications, impressionsTracking=$impressionsTracking, spinnerOverlayMsDelay=$spinnerOverlayMsDelay, cvsdk=$cvsdk, configVariant=$configVariant, identityAuthCodeUrl=$identityAuthCodeUrl, resetPasswordUrl=$resetPasswordUrl, identityHostname=$identityHostname, identityClientId=$identityClientId, cookieManagement=$cookieManagement, coreVideo=$coreVideo, channelGuideHoursOffset=$channelGuideHoursOffset, sps=$sps, spsEndpointHost=$spsEndpointHost, localisationEndpoint=$localisationEndpoint, abServiceFeatures=$abServiceFeatures, territory=$territory, liveControlsMinimumWindowSeconds=$liveControlsMinimumWindowSeconds, nflConsent=$nflConsent, atom=$atom, badging=$badging, numberedRailBackground=$numberedRailBackground, minTimeWatchedVodChannelsBookmarkMillis=$minTimeWatchedVodChannelsBookmarkMillis, personasFallbacks=$personasFallbacks, freeTierRoadblock=$freeTierRoadblock, freeTierRoadblockV2=$freeTierRoadblockV2, immersiveHighlightsAutoScrollTimerMillis=$immersiveHighlightsAutoScrollTimerMillis, flexForm=$flexForm, bingeMillisecondsBetweenEpisodes=$bingeMillisecondsBetweenEpisodes, medalEventIndicatorImage=$medalEventIndicatorImage, migrationNotificationEndTime=$migrationNotificationEndTime, bingeMillisecondsToMovieSerie=$bingeMillisecondsToMovieSerie, castSize=$castSize, search=$search, videoQualitySettings=$videoQualitySettings, backend=$backend, lowBandwidthMode=$lowBandwidthMode, asyncNotifications=$asyncNotifications, tileFallbackBackgroundImageUrl=$tileFallbackBackgroundImageUrl, backgroundConfigRefreshIntervalMinutes=$backgroundConfigRefreshIntervalMinutes, configRefreshIntervalMinutes=$configRefreshIntervalMinutes, browse=$browse, bootstrapService=$bootstrapService, endpointConfigs=$endpointConfigs, account=$account, products=$products, widgets=$widgets, auth=$auth, personalizedSearchIdKey=$personalizedSearchIdKey)"
    }

    // Holds the abService endpoints and timings. Only the two TTLs have non-zero defaults: ttlMs
    // is 7 × 86,400,000 = 604,800,000 ms and ttlExperimentHeadersMs is one day of 86,400,000 ms.
    // abServiceFeaturesTimeout falls to 0 when absent and both URLs fall to "", so a missing URL
    // and an empty one read the same.
    @JsonClass(generateAdapter = true)
    data class AbServiceFeatures(
        @Json(name = "abServiceFeaturesTimeout") val abServiceFeaturesTimeout: Long = 0L,
        @Json(name = "abServiceFeaturesUrl") val abServiceFeaturesUrl: String = "",
        @Json(name = "abServiceFeaturesUrlV2") val abServiceFeaturesUrlV2: String = "",
        @Json(name = "ttlMs") val ttlMs: Long = 604_800_000L, // 7 days
        @Json(name = "ttlExperimentHeadersMs") val ttlExperimentHeadersMs: Long = 86_400_000L // 1 day
    )
    // Wraps a single VerificationEmail; when "account" is present but "verificationEmail" is not,
    // a default with two empty strings is used. Backend and ClientSDK each declare their own
    // nested Account, and inside those classes the simple name Account resolves to their own type,
    // not this one.
    @JsonClass(generateAdapter = true)
    data class Account(
        @Json(name = "verificationEmail") val verificationEmail: VerificationEmail = VerificationEmail()
    ) {
        /**
         * Both fields default to ""; an explicit JSON null for either makes parsing throw, because
         * the properties are non-null.
         */
        @JsonClass(generateAdapter = true)
        data class VerificationEmail(
            @Json(name = "contextUrl") val contextUrl: String = "",
            @Json(name = "serviceName") val serviceName: String = ""
        )
    }
    // ---- from Configurations.7.kt

    @JsonClass(generateAdapter = true)
    data class AsyncNotifications(
        @Json(name = "brokerEndpoint")
        val brokerEndpoint: String = "",
        @Json(name = "topics")
        val topics: Topics = Topics(),
        @Json(name = "retries")
        val retries: Retries = Retries()
    ) {
        /**
         * Each topic list defaults to empty, so a payload with "topics" but no "account" key gives
         * an empty account list rather than null.
         */
        @JsonClass(generateAdapter = true)
        data class Topics(
            @Json(name = "account")
            val account: List<Topic> = emptyList(),
            @Json(name = "persona")
            val persona: List<Topic> = emptyList()
        ) {
            /**
             * Topic has no defaults, so every list entry must carry both qos and topic as non-null
             * values or the generated adapter throws JsonDataException. Nothing in these classes
             * catches it, so the parse of the enclosing Configurations fails with it. qos is read
             * as Int, which means a fractional value such as 1.5 also fails.
             */
            @JsonClass(generateAdapter = true)
            data class Topic(
                @Json(name = "qos")
                val qos: Int,
                @Json(name = "topic")
                val topic: String
            )
        }

        /**
         * Defaults are an initial interval of 30 seconds and 3 retries. The two values are read
         * independently and nothing here checks them, so 0 or negative numbers pass through
         * exactly as given.
         */
        @JsonClass(generateAdapter = true)
        data class Retries(
            @Json(name = "initialIntervalSeconds")
            val initialIntervalSeconds: Int = 30,
            @Json(name = "numberOfRetries")
            val numberOfRetries: Int = 3
        )
    }

    // Groups string paths and nested path sets. root and menu default to "", and node, widget and
    // submenuAlias default to instances whose fields are all "", so readers of any Atom path must
    // treat "" as not configured. Backend declares a different Atom made of endpoint Configs, and
    // inside Backend the simple name refers to that one.
    @JsonClass(generateAdapter = true)
    data class Atom(
        @Json(name = "root")
        val root: String = "",
        @Json(name = "node")
        val node: Node = Node(),
        @Json(name = "widget")
        val widget: Widget = Widget(),
        @Json(name = "menu")
        val menu: String = "",
        @Json(name = "submenuAlias")
        val submenuAlias: SubmenuAlias = SubmenuAlias()
    ) {

        /**
         * Four path-like strings, each "" when absent, so a missing key and an empty value cannot
         * be told apart.
         */
        @JsonClass(generateAdapter = true)
        data class Node(
            @Json(name = "path")
            val path: String = "",
            @Json(name = "providerVariantId")
            val providerVariantId: String = "",
            @Json(name = "contentId")
            val contentId: String = "",
            @Json(name = "providerSeriesId")
            val providerSeriesId: String = ""
        )

        /**
         * A single alias string, "" when absent.
         */
        @JsonClass(generateAdapter = true)
        data class SubmenuAlias(
            @Json(name = "myAccountSettings")
            val myAccountSettings: String = ""
        )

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

            // Two image strings, each "" when absent; Widget builds this default whenever "upsell"
            // is missing.
            @JsonClass(generateAdapter = true)
            data class Upsell(
                @Json(name = "paywallBackgroundImages") val paywallBackgroundImages: String = "",
                @Json(name = "fallbackBackgroundImage") val fallbackBackgroundImage: String = ""
            )
        }
    }

    // ---- from Configurations.9.kt
    
    @JsonClass(generateAdapter = true)
    data class Auth(
        @Json(name = "clientId")
        val clientId: ClientId = ClientId(),
        @Json(name = "authorizeUrl")
        val authorizeUrl: String = "",
        @Json(name = "resetPasswordUrl")
        val resetPasswordUrl: String = "",
    ) {
        /**
         * phone and tablet default to "". This is a separate type from the top-level
         * identityClientId map and from Backend.IdentityClientId, which reads upper-case "MOBILE"
         * and "TABLET" keys.
         */
        @JsonClass(generateAdapter = true)
        data class ClientId(
            @Json(name = "phone")
            val phone: String = "",
            @Json(name = "tablet")
            val tablet: String = "",
        )
    }

    /**
     * Data class for badging configurations.
     *
     * @constructor Initializes badging configuration values.
     * @property hdr The badge for HDR content.
     * @property logo4k The badge for 4K content.
     * @property dolbyAtmos The badge for Dolby Atmos content.
     * @property dolbyVisionAtmos The badge for Dolby Vision + Atmos content.
     * @property dolbyVision The badge for Dolby Vision content.
     */
    @JsonClass(generateAdapter = true)
    data class Badging(
        @Json(name = "hdr")
        val hdr: String = "",
        @Json(name = "logo4k")
        val logo4k: String = "",
        @Json(name = "dolbyAtmos")
        val dolbyAtmos: String = "",
        @Json(name = "dolbyVisionAtmos")
        val dolbyVisionAtmos: String = "",
        @Json(name = "dolbyVision")
        val dolbyVision: String = "",
    )

    // The default cache TTL is 300000 ms, that is 5 × 60 × 1000, or five minutes. An explicit 0 in
    // the payload is kept as 0; the default applies only when the key is missing.
    @JsonClass(generateAdapter = true)
    data class BootstrapService(
        @Json(name = "cacheTtlMs")
        val cacheTtlMs: Long = 300000,
    )

    // The default interval is 1440 minutes, which is 24 × 60, one day.
    @JsonClass(generateAdapter = true)
    data class Browse(
        @Json(name = "databaseCleanupIntervalMinutes")
        val databaseCleanupIntervalMinutes: Long = 1440,
    )

    // The default buffering limit is 60000 ms, one minute.
    @JsonClass(generateAdapter = true)
    data class CVSDK(
        @Json(name = "bufferingLimitMillis")
        val bufferingLimitMillis: Long = 60000L,
    )

    /**
     * Data class for cast size configurations.
     */
    @JsonClass(generateAdapter = true)
    data class CastSize(
        @Json(name = "currentCastSize")
        val currentCastSize: Int = 3,
        @Json(name = "increasedCastSize")
        val increasedCastSite: Int = 6,
        @Json(name = "maxLines")
        val maxLines: Int = 3,
    )

    // The numeric defaults are 3, 60, 60 and 1500, and assetsPerChannelCapLimit defaults to 0.
    // Apart from the count of recent channels, the key names carry no unit, so check how these are
    // read before changing the defaults.
    @JsonClass(generateAdapter = true)
    data class Channel(
        @Json(name = "errorBackground")
        val errorBackground: ErrorBackground = ErrorBackground(),
        @Json(name = "maxNumberRecentChannels")
        val maxNumberRecentChannels: Int = 3,
        @Json(name = "minWatchTimeRecentChannels")
        val minWatchTimeRecentChannels: Int = 60,
        @Json(name = "timeToLiveRecentChannels")
        val timeToLiveRecentChannels: Int = 60,
        @Json(name = "hideCurrentProgrammeChannels")
        val hideCurrentProgrammeChannels: Int = 1500,
        @Json(name = "assetsPerChannelCapLimit")
        val assetsPerChannelCapLimit: Int = 0,
    ) {
        // These fields are nullable yet default to "". A missing key gives "", while an explicit
        // JSON null is accepted and gives null, so readers have to handle both empty and null.
        @JsonClass(generateAdapter = true)
        data class ErrorBackground(
            @Json(name = "mobile")
            val mobile: String? = "",
            @Json(name = "tablet")
            val tablet: String? = "",
        )
    }

    // The JSON key names seconds, but the property is a Duration, so callers use Duration
    // accessors rather than a raw number. When "throttleLoadingIntervalInSeconds" is missing the
    // value is Duration.ofSeconds(10). Reading the number at all depends on the Moshi instance
    // having an adapter for the DurationSeconds qualifier.
    @JsonClass(generateAdapter = true)
    data class Chromecast(
        @DurationSeconds
        @Json(name = "throttleLoadingIntervalInSeconds")
        val throttleLoadingInterval: Duration = Duration.ofSeconds(10)
    )
    // ---- from Configurations.10.kt

    @JsonClass(generateAdapter = true)
    data class CookieManagement(
        @Json(name = "appId") val appId: String = "",
        @Json(name = "cdnLocation") val cdnLocation: String = "",
        @Json(name = "groups") val groups: Map<String, String> = emptyMap()
    )
    // Each entry has an id and a name, both "" when absent. The list holding these is the nullable
    // top-level chromecastTestApplicationIDs, so an absent list reads as null, not as empty.
    @JsonClass(generateAdapter = true)
    data class ChromecastTestApplication(
        @Json(name = "id") val id: String = "",
        @Json(name = "name") val name: String = "",
    )

    // Bundles per-feature client settings. Eight fields share the Node shape: watchNext, channels,
    // userOnboarding, accessibility, dataCapture, personas, personasV2 and avatars. Every field
    // has a default instance, so an empty "clientSDK" object still yields a full tree. Inside this
    // class the names Node and Account resolve to ClientSDK.Node and ClientSDK.Account, not to
    // Atom.Node or the top-level Account.
    @JsonClass(generateAdapter = true)
    data class ClientSDK(
        @Json(name = "watchNext") val watchNext: Node = Node(),
        @Json(name = "channels") val channels: Node = Node(),
        @Json(name = "userOnboarding") val userOnboarding: Node = Node(),
        @Json(name = "accessibility") val accessibility: Node = Node(),
        @Json(name = "dataCapture") val dataCapture: Node = Node(),
        @Json(name = "clientLib") val clientLib: ClientLib = ClientLib(),
        @Json(name = "collectionsV2") val collectionsV2: CollectionsV2 = CollectionsV2(),
        @Json(name = "autoSignout") val autoSignout: AutoSignout = AutoSignout(),
        @Json(name = "pdp") val pdp: Pdp = Pdp(),
        @Json(name = "personas") val personas: Node = Node(),
        @Json(name = "personasV2") val personasV2: Node = Node(),
        @Json(name = "account") val account: Account = Account(),
        @Json(name = "avatars") val avatars: Node = Node(),
        @Json(name = "googleSignIn") val googleSignIn: GoogleSignIn = GoogleSignIn(),
        @Json(name = "publicProfile") val publicProfile: PublicProfile = PublicProfile(),
        @Json(name = "maturityRating") val maturityRating: MaturityRating = MaturityRating(),
        @Json(name = "emailVerification") val emailVerification: EmailVerification = EmailVerification(),
        @Json(name = "billingV2") val billingV2: BillingV2 = BillingV2(),
        @Json(name = "myStuff") val myStuff: MyStuff = MyStuff(),
        @Json(name = "bingeUpNext") val bingeUpNext: BingeUpNext = BingeUpNext(),
        @Json(name = "bingeRail") val bingeRail: BingeRail = BingeRail()
    ) {
        // Three URL strings for reading first-party data, writing it and verifying a password,
        // each "" when absent.
        @JsonClass(generateAdapter = true)
        data class Account(
            @Json(name = "getFirstPartyDataUrl") val getFirstPartyDataUrl: String = "",
            @Json(name = "setFirstPartyDataUrl") val setFirstPartyDataUrl: String = "",
            @Json(name = "passwordVerification") val passwordVerification: String = "",
        )
        // statusCodes is read as a list of Int. When the key is missing the list is empty, so no
        // codes are listed.
        @JsonClass(generateAdapter = true)
        data class AutoSignout(
            @param:Json(name = "statusCodes") val statusCodes: List<Int> = emptyList()
        )

        // Each property drops the "get" prefix of its key. For example, finalProductDataEndpoint
        // reads "getFinalProductDataEndpoint" and rsnAddOnsEndpoint reads "getRsnAddOnsEndpoint",
        // and the same holds for all seven. A search by property name alone will miss the payload
        // key.
        @JsonClass(generateAdapter = true)
        data class BillingV2(
            @param:Json(name = "getFinalProductDataEndpoint") val finalProductDataEndpoint: String = "",
            @param:Json(name = "getProductsEndpoint") val productsEndpoint: String = "",
            @param:Json(name = "getImmersiveOfferEndpoint") val immersiveOfferEndpoint: String = "",
            @param:Json(name = "getRoadblockOfferEndpoint") val roadblockOfferEndpoint: String = "",
            @param:Json(name = "getSkusEndpoint") val skusEndpoint: String = "",
            @param:Json(name = "getUpsellEndpoint") val upsellEndpoint: String = "",
            @param:Json(name = "getRsnAddOnsEndpoint") val rsnAddOnsEndpoint: String = ""
        )

        // Holds a list of Int timeouts read from the plural key "timeouts", plus a url. MyStuff
        // reads its list from the singular key "timeout", so copying this class as a template for
        // it would read the wrong key.
        @JsonClass(generateAdapter = true)
        data class BingeRail(
            @param:Json(name = "timeouts") val timeouts: List<Int> = emptyList(),
            @param:Json(name = "url") val url: String = ""
        )

        // Has the same fields as BingeRail but is a separate type, so data-class equality never
        // treats a BingeRail as equal to a BingeUpNext, even when their values match.
        @JsonClass(generateAdapter = true)
        data class BingeUpNext(
            @param:Json(name = "timeouts") val timeouts: List<Int> = emptyList(),
            @param:Json(name = "url") val url: String = ""
        )

        // Holds only General. When "general" is missing, General is built with an empty
        // enabledItemTypes list.
        @JsonClass(generateAdapter = true)
        data class ClientLib(@param:Json(name = "general") val general: General = General()) {
            // enabledItemTypes is empty when absent, so a missing key and an explicit [] read the
            // same.
            @JsonClass(generateAdapter = true)
            data class General(
                @param:Json(name = "enabledItemTypes") val enabledItemTypes: List<String> = emptyList()
            )
        }
        // Unlike most strings here, url defaults to null rather than "", so callers must
        // null-check it; nonFallbackStatusCodes is empty when absent. The same type backs eight
        // ClientSDK fields, so a property added here appears in all of them.
        @JsonClass(generateAdapter = true)
        data class Node(
            @Json(name = "url")
            val url: String? = null,
            @Json(name = "nonFallbackStatusCodes")
            val nonFallbackStatusCodes: List<Int> = emptyList()
        )

        // The list key is singular "timeout", unlike the "timeouts" read by BingeRail, BingeUpNext
        // and CollectionsV2. url is "" when absent.
        @JsonClass(generateAdapter = true)
        data class MyStuff(
            @Json(name = "timeout")
            val timeout: List<Int> = emptyList(),
            @Json(name = "url")
            val url: String = ""
        )

        // Both values default to null rather than "", so here a missing value and an empty string
        // stay distinct.
        @JsonClass(generateAdapter = true)
        data class GoogleSignIn(
            @Json(name = "silentSignInHost")
            val silentSignInHost: String? = null,
            @Json(name = "partner")
            val partner: String? = null
        )

        // One URL, "" when absent.
        @JsonClass(generateAdapter = true)
        data class MaturityRating(
            @Json(name = "url")
            val url: String = ""
        )

        // url and contextUrl, each "" when absent.
        @JsonClass(generateAdapter = true)
        data class EmailVerification(
            @Json(name = "url")
            val url: String = "",
            @Json(name = "contextUrl")
            val contextUrl: String = ""
        )

        // timeouts is a List<Long>, while the Binge lists use Int. A timeout above 2,147,483,647
        // therefore parses here but would fail in an Int list. The node and endpoint strings
        // default to "", and personalisedFilters defaults to an instance of empty strings.
        @JsonClass(generateAdapter = true)
        data class CollectionsV2(
            @Json(name = "defaultNode")
            val defaultNode: String = "",
            @Json(name = "timeouts")
            val timeouts: List<Long> = emptyList(),
            @Json(name = "personalisedNode")
            val personalisedNode: String = "",
            @Json(name = "seasonWithEpisodesNodeEndpoint")
            val seasonWithEpisodesNodeEndpoint: String = "",
            @Json(name = "singleLiveEventNode")
            val singleLiveEventNode: String = "",
            @Json(name = "seriesEpisodesNodeEndpoint")
            val seriesEpisodesNodeEndpoint: String = "",
            @Json(name = "seriesWithFreeEpisodesNodeEndpoint")
            val seriesWithFreeEpisodesNodeEndpoint: String = "",
            @Json(name = "personalisedFilters")
            val personalisedFilters: PersonalisedFilters = PersonalisedFilters()
        ) {
            // Six filter strings, each "" when absent. The key here is "sortedLists", plural.
            @JsonClass(generateAdapter = true)
            data class PersonalisedFilters(
                @Json(name = "sortedLists")
                val sortedLists: String = "",
                @Json(name = "becauseYouWatched")
                val becauseYouWatched: String = "",
                @Json(name = "personalisedGenres")
                val personalisedGenres: String = "",
                @Json(name = "continueWatching")
                val continueWatching: String = "",
                @Json(name = "watchList")
                val watchList: String = "",
                @Json(name = "live")
                val live: String = ""
            )
        }

        // The flags have different defaults: a missing "verificationEnabled" or "withOptOuts"
        // gives true, and a missing "withFirstPartyData" gives false. Leaving a key out therefore
        // does not always mean false.
        @JsonClass(generateAdapter = true)
        data class PublicProfile(
            @Json(name = "url") val url: String = "",
            @Json(name = "verificationEnabled") val verificationEnabled: Boolean = true,
            @Json(name = "withFirstPartyData") val withFirstPartyData: Boolean = false,
            @Json(name = "withOptOuts") val withOptOuts: Boolean = true
        )

      // Three endpoint strings, each "" when absent. They are separate from Backend.Atom's getPdp
      // entries, which are Configs carrying timeouts as well.
      @JsonClass(generateAdapter = true)
        data class Pdp(
            @Json(name = "programmeNodeEndpoint") val programmeNodeEndpoint: String = "",
            @Json(name = "seriesNodeEndpoint") val seriesNodeEndpoint: String = "",
            @Json(name = "singleLiveEventNodeEndpoint") val singleLiveEventNodeEndpoint: String = ""
        )
    }

    // FallbackPersonasColors and PersonaColor have no defaults of their own, so the default here
    // is built by hand with "" for all six colour values. A missing "fallbackPersonas" key gives
    // that value.
    @JsonClass(generateAdapter = true)
    data class Colors(
        @Json(name = "fallbackPersonas") val fallbackPersonas: FallbackPersonasColors = FallbackPersonasColors(
            adult = FallbackPersonasColors.PersonaColor("", "", ""),
            kids = FallbackPersonasColors.PersonaColor("", "", "")
        )
    ) {
        /**
         * adult and kids have no default. If "fallbackPersonas" is present, both keys must be
         * present and non-null or parsing throws JsonDataException. For example, {"adult":{…}}
         * without "kids" fails, whereas leaving out "fallbackPersonas" entirely falls back to the
         * empty colours built in Colors.
         */
        @JsonClass(generateAdapter = true)
        data class FallbackPersonasColors(
            @Json(name = "adult") val adult: PersonaColor,
            @Json(name = "kids") val kids: PersonaColor
        ) {
            /**
             * All three colour strings are required. An entry holding only "ambient" and
             * "dominant" fails to parse, and there is no per-field fallback.
             */
            @JsonClass(generateAdapter = true)
            data class PersonaColor(
                @Json(name = "ambient") val ambient: String,
                @Json(name = "dominant") val dominant: String,
                @Json(name = "secondary") val secondary: String
            )
        }
    }


    // A single category string, "" when absent. It is the value type of the top-level
    // purchaseMapping map, so each map value must be a JSON object with this shape, not a bare
    // string.
    @JsonClass(generateAdapter = true)
    data class ContentSegmentCategory(
        @Json(name = "category") val category: String = ""
    )
    // ---- from Configurations.14.kt
  /**
   * Core video player settings.
   */
  @JsonClass(generateAdapter = true)
  public data class CoreVideo
    // Some key names give units: minimumPreferredDownloadBitRateInBps defaults to 1,800,000 bits
    // per second (1.8 Mbps). That field and startingBitRateInBps are Int, so a payload value above
    // 2,147,483,647 fails to parse. minimumBufferDurationToBeginPlayback reads the key ending in
    // Ms into a Duration through DurationMillis and stays null when absent. livePreRoll and
    // supportedColorSpaces use types declared at the Configurations level, which are reachable
    // here by their simple names.
    public constructor(
      @Json(name = "adRulesConfig")
      public val adRulesConfig: Boolean = false,
      /**
       * Adaptive bitrate strategy name
       */
      @Json(name = "adaptiveBitrateStrategy")
      public val adaptiveBitrateStrategy: String? = null,
      /**
       * Feature flags for the adaptive bitrate strategy
       */
      @Json(name = "adaptiveBitrateStrategyFeatureFlags")
      public val adaptiveBitrateStrategyFeatureFlags: List<String>? = null,
      @Json(name = "affiliateSubBrandName")
      public val affiliateSubBrandName: String? = null,
      /**
       * DRM video quality cap.
       */
      @Json(name = "drmVideoQualityCap")
      public val drmVideoQualityCap: DrmVideoQualityCap = DrmVideoQualityCap(),
      @Json(name = "dvrWindowMode")
      public val dvrWindowMode: DvrWindowMode = DvrWindowMode(),
      @Json(name = "livePreRoll")
      public val livePreRoll: LivePreRoll = LivePreRoll(),
      /**
       * Maximum number of concurrent download tasks being executed.
       */
      @Json(name = "maxConcurrentDownloadLimit")
      public val maxConcurrentDownloadLimit: Int = 1,
      @Json(name = "mediaTailorProxyEndpoint")
      public val mediaTailorProxyEndpoint: String = "",
      /**
       * Minimum buffering duration to begin playback, given in milliseconds.
       */
      @DurationMillis
      @Json(name = "minimumBufferDurationToBeginPlaybackMs")
      public val minimumBufferDurationToBeginPlayback: Duration? = null,
      /**
       * Minimum preferred download bitrate in bits per second.
       */
      @Json(name = "minimumPreferredDownloadBitRateInBps")
      public val minimumPreferredDownloadBitRateInBps: Int = 1800_000,
      /**
       * Nielsen allowed playback types list
       */
      @Json(name = "nielsenAllowedPlaybackTypes")
      public val nielsenAllowedPlaybackTypes: List<String> = emptyList(),
      @Json(name = "playbackThreshold")
      public val playbackThreshold: Int = 300,
      @Json(name = "preferredVodSubtitleType")
      public val preferredVodSubtitleType: String = "",
      @Json(name = "prefetch")
      public val prefetch: Prefetch = Prefetch(),
      @Json(name = "remoteConfigHostname")
      public val remoteConfigHostname: String? = null,
      @Json(name = "sessionRetryRateLimitInMilliseconds")
      public val sessionRetryRateLimitInMilliseconds: Long? = null,
      /**
       * Starting bitrate in bits per second.
       */
      @Json(name = "startingBitRateInBps")
      public val startingBitRateInBps: Int? = null,
      @Json(name = "supportedColorSpaces")
      public val supportedColorSpaces: SupportedColorSpaces = SupportedColorSpaces(),
      @Json(name = "vamProxyEnabled")
      public val vamProxyEnabled: Boolean = false,
    ) {
    // Holds one flag. adsPrefetch is false both when the key is absent and when "prefetch" itself
    // is missing.
    @JsonClass(generateAdapter = true)
    public data class Prefetch
      public constructor(
        @Json(name = "adsPrefetch")
        public val adsPrefetch: Boolean = false,
      )

    // height is nullable with a null default, so a missing "height" and a missing
    // "drmVideoQualityCap" object both give null. No number is filled in for it.
    @JsonClass(generateAdapter = true)
    public data class DrmVideoQualityCap
      public constructor(
        @Json(name = "height")
        public val height: Int? = null,
      )

    // sle and linear hold mode names as strings, each "" when absent.
    @JsonClass(generateAdapter = true)
    public data class DvrWindowMode
      public constructor(
        @Json(name = "sle")
        val sle: String = "",
        @Json(name = "linear")
        val linear: String = "",
      )

      // Declared inside CoreVideo, with allowedPlaybackTypes and an nrsUrl that defaults to null.
      // It is a separate type from CoreVideo's own nielsenAllowedPlaybackTypes list.
      @JsonClass(generateAdapter = true)
      data class Nielsen(
          @Json(name = "allowedPlaybackTypes") val allowedPlaybackTypes: List<String> = emptyList(),
          @Json(name = "nrsUrl") val nrsUrl: String? = null,
      )
  }
    // ---- from Configurations.15.kt
    @JsonClass(generateAdapter = true)
    data class Gaming(
        @Json(name = "vendorDomainWhitelist")
        val vendorDomainWhitelist: List<String>? = null,
    )

    // A missing top-level "freeTierRoadblockV2" gives null. An empty object instead gives 0 for
    // both reset counters and no tier levels.
    @JsonClass(generateAdapter = true)
    data class FreeTierRoadblockV2(
        @Json(name = "resetAppStarts")
        val resetAppStarts: Int = 0,
        @Json(name = "resetLastViewAge")
        val resetLastViewAge: Int = 0,
        @Json(name = "tierLevels")
        val tierLevels: List<TierLevel> = emptyList(),
    ) {
        /**
         * days is Long while appStarts and maxViews are Int. Every field has a default, so a tier
         * entry {} parses to zeros and an empty id. Nothing here checks that ids are unique across
         * tierLevels.
         */
        @JsonClass(generateAdapter = true)
        data class TierLevel(
            @Json(name = "appStarts")
            val appStarts: Int = 0,
            @Json(name = "days")
            val days: Long = 0L,
            @Json(name = "id")
            val id: String = "",
            @Json(name = "maxViews")
            val maxViews: Int = 0,
        )
    }

    // Both frequency values are 0 when absent, so a missing interval cannot be told from an
    // explicit 0.
    @JsonClass(generateAdapter = true)
    data class FreeTierRoadblock(
        @Json(name = "frequencyIntervalInAppStarts")
        val frequencyIntervalInAppStarts: Int = 0,
        @Json(name = "frequencyIntervalInDays")
        val frequencyIntervalInDays: Int = 0,
    )

    // filter is a two-level map: {"a":{"b":["x","y"]}} gives filter["a"]["b"] == listOf("x","y").
    // If a JSON object repeats a key, Moshi's map adapter throws JsonDataException rather than
    // keeping one of the values.
    @JsonClass(generateAdapter = true)
    data class EnablePlayCTA(
        @Json(name = "types")
        val types: List<String> = emptyList(),
        @Json(name = "rails")
        val rails: List<String> = emptyList(),
        @Json(name = "filter")
        val filter: Map<String, Map<String, List<String>>> = emptyMap(),
    )

    // A single endpoint string, "" when absent.
    @JsonClass(generateAdapter = true)
    data class FlexForm(
        @Json(name = "endpoint")
        val endpoint: String = "",
    )

    // globalConfiguration holds timeout and backoff lists that apply across endpoints, and
    // endpoints is keyed by a name string. Both have defaults, so an empty "endpointConfigs"
    // object yields empty lists and an empty map.
    @JsonClass(generateAdapter = true)
    data class EndpointConfigs(
        @Json(name = "globalConfiguration")
        val globalConfiguration: GlobalConfiguration = GlobalConfiguration(),
        @Json(name = "endpoints")
        val endpoints: Map<String, EndpointConfiguration> = emptyMap(),
    ) {
        /**
         * The key is "timeOutMillis" with a capital O. That list is non-null and defaults to
         * empty, while backoffMillis is nullable and defaults to null, so a missing backoff reads
         * as null rather than as an empty list.
         */
        @JsonClass(generateAdapter = true)
        data class GlobalConfiguration(
            @Json(name = "timeOutMillis")
            val timeOutMillis: List<Long> = emptyList(),
            @Json(name = "backoffMillis")
            val backoffMillis: List<Long>? = null,
        )

        /**
         * entries has no default and is non-null, so every value under "endpoints" must carry an
         * "entries" array or parsing throws JsonDataException. override is nullable.
         */
        @JsonClass(generateAdapter = true)
        data class EndpointConfiguration(
            @Json(name = "override")
            val override: Override?,
            @Json(name = "entries")
            val entries: List<Entry>,
        ) {
            /**
             * Both lists are nullable with no default value, and an explicit null is accepted. The
             * same Override type is used on each EndpointConfiguration and on each Entry.
             */
            @JsonClass(generateAdapter = true)
            data class Override(
                @Json(name = "timeOutMillis")
                val timeOutMillis: List<Long>?,
                @Json(name = "backoffMillis")
                val backoffMillis: List<Long>?,
            )

            /**
             * endpoint is a required non-null string, so an entry without it fails parsing. Each
             * entry may carry its own override next to the one on its EndpointConfiguration; these
             * classes do not decide which one wins.
             */
            @JsonClass(generateAdapter = true)
            data class Entry(
                @Json(name = "endpoint")
                val endpoint: String,
                @Json(name = "override")
                val override: Override?,
            )
        }
    }
    // ---- from Configurations.16.kt

    @JsonClass(generateAdapter = true)
    data class HomepageSegments(

        @Json(name = "D2C") val d2cSegments: List<Segment> = emptyList(),

        @Json(name = "FREE") val freeSegments: List<Segment> = emptyList(),
    ) {
        /**
         * start defaults to 0 and end to null. The enclosing keys "D2C" and "FREE" are upper case
         * and match case-sensitively, so a payload using "d2c" is skipped as unknown and
         * d2cSegments stays empty.
         */
        @JsonClass(generateAdapter = true)
        data class Segment(

            @Json(name = "start")
            val start: Int = 0,

            @Json(name = "end")
            val end: Int? = null,

            @Json(name = "contentSegment")
            val contentSegment: String = "",
        )
    }

    // accountContentSegments is a plain list of strings, and userTenure holds the ranges. The
    // top-level homepageSegmentsV2 is a nullable list of these objects.
    @JsonClass(generateAdapter = true)
    data class HomepageSegmentsV2(

        @Json(name = "accountContentSegments")
        val accountContentSegments: List<String> = emptyList(),

        @Json(name = "userTenure")
        val userTenure: List<SegmentV2> = emptyList(),
    ) {

        /**
         * For example, {"atomContentSegment":"x","start":30} gives start 30 and end null, while {}
         * gives an empty segment, start 0 and end null.
         */
        @JsonClass(generateAdapter = true)
        data class SegmentV2(

            @Json(name = "atomContentSegment")
            val atomContentSegment: String = "",

            @Json(name = "start")
            val start: Int = 0,

            /** `null` = no end of the range */
            @Json(name = "end")
            val end: Int? = null,
        )
    }

    // imageAllowedLossPercentage defaults to 5, and imageBuckets defaults to six widths from 720
    // to 2960. A list in the payload replaces the default entirely: "imageBuckets":[1080] yields
    // exactly [1080] with no merging, and [] yields an empty list.
    @JsonClass(generateAdapter = true)
    data class ImageOptimization(
        @Json(name = "imageAllowedLossPercentage")
        val imageAllowedLossPercentage: Long = 5,

        @Json(name = "imageBuckets")
        val imageBuckets: List<Int> = listOf(
            720, 1080, 1440, 1920, 2560, 2960,
        )
    )

    // minimumVisibilityPercentageForImpression is a Float with a default of 0.5. The other
    // defaults are 1000 for the visible time, 20 for the throttle threshold, 20000 ms (20 seconds)
    // for the queue flush timeout and 60000 ms (one minute) for the collector session id timeout.
    @JsonClass(generateAdapter = true)
    data class ImpressionsTracking(
        @Json(name = "minimumVisibilityPercentageForImpression")
        val minimumVisibilityPercentageForImpression: Float = 0.5f,

        @Json(name = "minimumVisibleTimeForImpression")
        val minimumVisibleTimeForImpression: Long = 1000,

        @Json(name = "throttlingImpressionsLimitThreshold")
        val throttlingImpressionsLimitThreshold: Int = 20,

        @Json(name = "impressionsQueueFlushTimeoutMs")
        val impressionsQueueFlushTimeoutMs: Long = 20000,

        @Json(name = "webScaleCollectorSessionIdTimeoutMs")
        val webScaleCollectorSessionIdTimeoutMs: Long = 60000,
    )

    // Two timeouts stay plain Int (defaults 5 and 30), while three are Durations read through
    // DurationSeconds, each defaulting to Duration.ofSeconds(5). Switching a field between Int and
    // Duration changes how callers read it, even if the JSON key stays the same.
    @JsonClass(generateAdapter = true)
    data class InAppNotifications(
        @Json(name = "defaultNotificationTimeout")
        val defaultNotificationTimeout: Int = 5,
        @DurationSeconds
        @Json(name = "emailVerificationNotificationErrorTimeout")
        val emailVerificationNotificationErrorTimeout: Duration = Duration.ofSeconds(5),
        @DurationSeconds
        @Json(name = "emailVerificationNotificationSuccessTimeout")
        val emailVerificationNotificationSuccessTimeout: Duration = Duration.ofSeconds(5),
        @DurationSeconds
        @Json(name = "contentNotAvailableForKidsNotificationTimeout")
        val contentNotAvailableForKidsNotificationTimeout: Duration = Duration.ofSeconds(5),
        @Json(name = "onboardingReentryNotificationTimeout")
        val onboardingReentryNotificationTimeout: Int = 30,
    )

    // ---- from Configurations.17.kt

    @JsonClass(generateAdapter = true)
    data class LivePreRoll(
        @Json(name = "bufferingEventDelayMs") val bufferingEventDelayMs: Long = 3000L,
        @Json(name = "enabled") val enabled: Boolean = true,
    )

    // codebaseToPersona maps one string to one string, while personaToCodebase maps one string to
    // a list, so by type the two maps are not inverses of each other. A key repeated inside either
    // JSON object makes parsing throw.
    @JsonClass(generateAdapter = true)
    data class LanguageMappings(
        @Json(name = "codebaseToPersona") val codebaseToPersona: Map<String, String> = emptyMap(),
        @Json(name = "personaToCodebase") val personaToCodebase: Map<String, List<String>> = emptyMap(),
    )

    // Defaults are 150, 600000 and 1800000. The key names carry no unit, so check how these are
    // read before changing them.
    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "locationRequestTimeout") val locationRequestTimeout: Long = 150,
        @Json(name = "locationRequestInterval") val locationRequestInterval: Long = 600000L,
        @Json(name = "savedLocationValidTime") val savedLocationValidTime: Long = 1800000L,
    )

    // Both parts default to instances, so an empty "localisationServiceFeatures" object still
    // yields every cache TTL and every fallback value.
    @JsonClass(generateAdapter = true)
    data class LocalisationServiceFeatures(
        @Json(name = "cache") val cache: Cache = Cache(),
        @Json(name = "fallback") val fallback: Fallback = Fallback(),
    ) {
        // Defaults are "US" for both territories, "en" for language, "1000" for bouquetId and "0"
        // for subBouquetId. broadcastRegions is nullable but defaults to "", so a missing key
        // gives "" and an explicit null gives null.
        @JsonClass(generateAdapter = true)
        data class Fallback(
            @Json(name = "territory") val territory: String = "US",
            @Json(name = "activeTerritory") val activeTerritory: String = "US",
            @Json(name = "language") val language: String = "en",
            @Json(name = "bouquetId") val bouquetId: String = "1000",
            @Json(name = "subBouquetId") val subBouquetId: String = "0",
            @Json(name = "broadcastRegions") val broadcastRegions: String? = "",
        )
        // TTL defaults in milliseconds: fallback 600000 (10 minutes), fixed-network bouquet
        // 1200000 (20 minutes), fixed-network territory 1800000 (30 minutes), mobile-network
        // bouquet 600000 (10 minutes) and mobile-network territory 1800000 (30 minutes).
        @JsonClass(generateAdapter = true)
        data class Cache(
            @Json(name = "fallbackTtlMs") val fallbackTtlMs: Long = 600000L,
            @Json(name = "fixedNetworkBouquetTtlMs") val fixedNetworkBouquetTtlMs: Long = 1200000L,
            @Json(name = "fixedNetworkTerritoryTtlMs") val fixedNetworkTerritoryTtlMs: Long = 1800000L,
            @Json(name = "mobileNetworkBouquetTtlMs") val mobileNetworkBouquetTtlMs: Long = 600000L,
            @Json(name = "mobileNetworkTerritoryTtlMs") val mobileNetworkTerritoryTtlMs: Long = 1800000L,
        )
    }

    // The keys are upper case "ON" and "OFF" and match case-sensitively. Both sides use
    // LowBandwidthModeConfig and default to one with a null imageQuality.
    @JsonClass(generateAdapter = true)
    data class LowBandwidthMode(
        @Json(name = "ON") val on: LowBandwidthModeConfig = LowBandwidthModeConfig(),
        @Json(name = "OFF") val off: LowBandwidthModeConfig = LowBandwidthModeConfig(),
    )

    // imageQuality is null when absent, so readers need their own value for that case.
    @JsonClass(generateAdapter = true)
    data class LowBandwidthModeConfig(
        @Json(name = "imageQuality") val imageQuality: Int? = null,
    )

    // ---- from Configurations.18.kt

    @JsonClass(generateAdapter = true)
    public data class NflConsent(
        @Json(name = "autoDismissConsentThresholdMillis")
        val autoDismissConsentThresholdMillis: Long = 30000,
        @Json(name = "displayConsentThresholdMillis")
        val displayConsentThresholdMillis: Long = 30000,
        @Json(name = "seasonStartDate")
        val seasonStartDate: String = "",
        @Json(name = "url")
        val url: String = "",
    )

    // mobile is one string, while tablet splits into portrait and landscape; every string defaults
    // to "".
    @JsonClass(generateAdapter = true)
    public data class NumberedRailBackground(
        @Json(name = "mobile")
        val mobile: String = "",
        @Json(name = "tablet")
        val tablet: NumberedRailTabletBackground = NumberedRailTabletBackground(),
    )

    // portrait and landscape strings, "" when absent.
    @JsonClass(generateAdapter = true)
    public data class NumberedRailTabletBackground(
        @Json(name = "portrait")
        val portrait: String = "",
        @Json(name = "landscape")
        val landscape: String = "",
    )

    // phase1 and phase2 each reuse NumberedRailBackground, so a default instance holds "" at every
    // level.
    @JsonClass(generateAdapter = true)
    public data class NumberedRailVersionedBackground(
        @Json(name = "phase1")
        val phase1: NumberedRailBackground = NumberedRailBackground(),
        @Json(name = "phase2")
        val phase2: NumberedRailBackground = NumberedRailBackground(),
    )

    // Wraps partnersManager, which keeps hostname and path as separate strings rather than one
    // URL.
    @JsonClass(generateAdapter = true)
    public data class OvpPartnersManagerEndpoints(
        @Json(name = "partnersManager")
        val partnersManager: PartnersManager = PartnersManager(),
    ) {
        // hostname and path default to ""; these classes do not join them.
        @JsonClass(generateAdapter = true)
        public data class PartnersManager(
            @Json(name = "hostname")
            val hostname: String = "",
            @Json(name = "path")
            val path: String = "",
        )
    }

    // Holds root and version strings plus seven named PCMSValue entries. Each entry defaults to an
    // empty path and a null timeout list.
    @JsonClass(generateAdapter = true)
    public data class PCMS(
        @Json(name = "root")
        val root: String = "",
        @Json(name = "version")
        val version: String = "",
        @Json(name = "audioSubtitle")
        val audioSubtitle: PCMSValue = PCMSValue(),
        @Json(name = "providerSeriesId")
        val providerSeriesId: PCMSValue = PCMSValue(),
        @Json(name = "nodeByUuid")
        val nodeByUuid: PCMSValue = PCMSValue(),
        @Json(name = "nodeByContentId")
        val nodeByContentId: PCMSValue = PCMSValue(),
        @Json(name = "sle")
        val sle: PCMSValue = PCMSValue(),
        @Json(name = "node")
        val node: PCMSValue = PCMSValue(),
        @Json(name = "nodeBySlug")
        val nodeBySlug: PCMSValue = PCMSValue(),
    ) {
        /**
         * timeout is a nullable List<Long> that defaults to null, unlike the empty-list defaults
         * of most timeout lists in this tree, so readers must handle null. The key is singular
         * "timeout".
         */
        @JsonClass(generateAdapter = true)
        public data class PCMSValue(
            @Json(name = "path")
            val path: String = "",
            @Json(name = "timeout")
            val timeout: List<Long>? = null,
        )
    }
    // ---- from Configurations.19.kt
    @JsonClass(generateAdapter = true)
    data class PassiveOnHoldServiceSettings(
        @Json(name = "query") val query: String = ""
    )

    // Holds separate ids for debug and release, each defaulting to an instance with an empty id.
    @JsonClass(generateAdapter = true)
    data class PdpSocialSharing(
        @Json(name = "debug") val debug: PdpSocialSharingId = PdpSocialSharingId(),
        @Json(name = "release") val release: PdpSocialSharingId = PdpSocialSharingId()
    ) {

        /**
         * id is "" when absent.
         */
        @JsonClass(generateAdapter = true)
        data class PdpSocialSharingId(
            @Json(name = "id") val id: String = ""
        )
    }

    // Four personalisation entries, each defaulting to an instance with an empty URL or, for
    // sections, an empty timeout list. The key here is "sortedList", singular, while ClientSDK's
    // PersonalisedFilters reads "sortedLists".
    @JsonClass(generateAdapter = true)
    data class PersonalisationEndpoints(
        @Json(name = "becauseYouWatched") val becauseYouWatched: BecauseYouWatched = BecauseYouWatched(),
        @Json(name = "personalisedGenres") val personalisedGenres: PersonalisedGenres = PersonalisedGenres(),
        @Json(name = "sortedList") val sortedList: SortedList = SortedList(),
        @Json(name = "sections") val sections: Sections = Sections()
    ) {

        /**
         * One URL, "" when absent.
         */
        @JsonClass(generateAdapter = true)
        data class BecauseYouWatched(
            @Json(name = "becauseYouWatchedUrl") val becauseYouWatchedUrl: String = ""
        )

        /**
         * One URL string, empty when the key is missing.
         */
        @JsonClass(generateAdapter = true)
        data class PersonalisedGenres(
            @Json(name = "personalisedGenresUrl") val personalisedGenresUrl: String = ""
        )

        /**
         * One URL, "" when absent; the key is "sortedListUrl".
         */
        @JsonClass(generateAdapter = true)
        data class SortedList(
            @Json(name = "sortedListUrl") val sortedListUrl: String = ""
        )

        /**
         * A list of Int timeouts, empty when absent; a value beyond the Int range fails to parse.
         */
        @JsonClass(generateAdapter = true)
        data class Sections(
            @Json(name = "personalisedSectionsTimeouts") val personalisedSectionsTimeouts: List<Int> = emptyList()
        )
    }

    // adult and kid default to empty fallback values; the key is singular "kid", whereas Colors
    // reads "kids". autoplay defaults to false and nonFallbackStatusCodes to an empty list.
    @JsonClass(generateAdapter = true)
    data class PersonasFallbacks(
        @Json(name = "adult") val adult: PersonaFallbackValue = PersonaFallbackValue(),
        @Json(name = "kid") val kid: PersonaFallbackValue = PersonaFallbackValue(),
        @Json(name = "autoplay") val autoplay: Boolean = false,
        @Json(name = "nonFallbackStatusCodes") val nonFallbackStatusCodes: List<Int> = emptyList()
    ) {

        /**
         * maturityRating and profileNameLabel default to "", and disableBingeAutoplay defaults to
         * false.
         */
        @JsonClass(generateAdapter = true)
        data class PersonaFallbackValue(
            @Json(name = "maturityRating") val maturityRating: String = "",
            @Json(name = "profileNameLabel") val profileNameLabel: String = "",
            @Json(name = "disableBingeAutoplay") val disableBingeAutoplay: Boolean = false,
        )
    }
    // ---- from Configurations.20.kt

    @JsonClass(generateAdapter = true)
    data class Player(
        @Json(name = "adDisclaimer") val adDisclaimer: AdDisclaimer = AdDisclaimer(),
        @Json(name = "skipIntroHideDelay") val skipIntroHideDelay: Int = 8500,
        @Json(name = "liveBingeRail") val liveBingeRail: LiveBingeRail = LiveBingeRail(),
        @Json(name = "dynamicContentRatingHideDelay") val dynamicContentRatingHideDelay: Int = 500,
        @Json(name = "supportPortraitPlayback") val supportPortraitPlayback: List<String> = emptyList(),
    ) {

        /**
         * Holds a single AdType under the key "advert".
         */
        @JsonClass(generateAdapter = true)
        data class AdDisclaimer(
            @Json(name = "advert") val advert: AdType = AdType()
        ) {
            /**
             * labelKey is "" when absent.
             */
            @JsonClass(generateAdapter = true)
            data class AdType(
                @Json(name = "labelKey") val labelKey: String = ""
            )
        }

        /**
         * Defaults: interactionTimeout 60, countdownTimeout 30, jitterMin 10, jitterMax 60,
         * maxRetries 5 and retryAfter 60. The jitter bounds are read independently; the defaults
         * give a 10-to-60 range, and nothing here checks that the minimum stays below the maximum.
         */
        @JsonClass(generateAdapter = true)
        data class LiveBingeRail(
            @Json(name = "interactionTimeout") val interactionTimeout: Int = 60,
            @Json(name = "countdownTimeout") val countdownTimeout: Int = 30,
            @Json(name = "jitterMin") val jitterMin: Int = 10,
            @Json(name = "jitterMax") val jitterMax: Int = 60,
            @Json(name = "maxRetries") val maxRetries: Int = 5,
            @Json(name = "retryAfter") val retryAfter: Int = 60
        )
    }

    // Holds only templates. Backend has its own Products made of endpoint Configs, and inside
    // Backend that simple name means the Backend one.
    @JsonClass(generateAdapter = true)
    data class Products(
        @Json(name = "templates") val templates: Templates = Templates(),
    ) {
        /**
         * compact and medium are separate template strings, each "" when absent. Many Templates
         * fields share this type, so a change here reaches all of them.
         */
        @JsonClass(generateAdapter = true)
        data class TemplatedByScreenSize(
            @Json(name = "compact") val compact: String = "",
            @Json(name = "medium") val medium: String = "",
        )
    // ---- from Configurations.21.kt

        // Inside Templates a missing key falls back to its default, but an explicit null still
        // throws because the properties are non-null. Keys match case-sensitively and some differ
        // from the property: "cardsAddonPickerWithDowngradeTemplateA" has a lowercase o,
        // concurrency reads "concurrencyError", and the Samsung fields read
        // "templatedImmersiveForSamsung…".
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
    // ---- from Configurations.22.kt
    @JsonClass(generateAdapter = true)
    data class Profiles(
        @Json(name = "dataCapture") val dataCapture: DataCapture = DataCapture(),
        @Json(name = "firstPartyDataCapture") val firstPartyDataCapture: FirstPartyDataCapture = FirstPartyDataCapture(),
        @Json(name = "firstPartyData") val firstPartyDataConfig: FirstPartyDataConfig? = null,
        @Json(name = "profileCache") val profileCache: ProfileCache = ProfileCache(),
    ) {
        /**
         * Defaults to an age range of 19 to 100 and an empty gender list, while
         * FirstPartyDataCapture defaults to 18 to 100.
         */
        @JsonClass(generateAdapter = true)
        data class DataCapture(
            @Json(name = "gender") val gender: List<Gender> = emptyList(),
            @Json(name = "minAllowedAge") val minAllowedAge: Int = 19,
            @Json(name = "maxAllowedAge") val maxAllowedAge: Int = 100,
        ) {
            /**
             * label and value, each "" when absent.
             */
            @JsonClass(generateAdapter = true)
            data class Gender(
                @Json(name = "label") val label: String = "",
                @Json(name = "value") val value: String = "",
            )
        }

        /**
         * Defaults to an age range of 18 to 100. The two bounds are independent Ints and are not
         * checked against each other.
         */
        @JsonClass(generateAdapter = true)
        data class FirstPartyDataCapture(
            @Json(name = "minAllowedAge") val minAllowedAge: Int = 18,
            @Json(name = "maxAllowedAge") val maxAllowedAge: Int = 100,
        )

        /**
         * signupFPDConfig reads the key "signUp". Profiles reads this whole object from
         * "firstPartyData" and leaves it null when absent, unlike its other sections, which
         * default to instances.
         */
        @JsonClass(generateAdapter = true)
        data class FirstPartyDataConfig(
            @Json(name = "signUp") val signupFPDConfig: SignupFPDConfig = SignupFPDConfig(),
        ) {
            /**
             * signupFields reads the key "requiredFields", and alphaKeyboardForPostal defaults to
             * false.
             */
            @JsonClass(generateAdapter = true)
            data class SignupFPDConfig(
                @Json(name = "requiredFields") val signupFields: List<SignupFields> = emptyList(),
                @Json(name = "alphaKeyboardForPostal") val alphaKeyboardForPostal: Boolean = false,
            ) {
                /**
                 * Each entry lists element strings, empty when absent.
                 */
                @JsonClass(generateAdapter = true)
                data class SignupFields(
                    @Json(name = "elements") val elements: List<String> = emptyList(),
                )
            }
        }

        /**
         * Both values are Durations read through DurationMillis from keys ending in Ms. Defaults
         * are one day for profiles without a PIN and six hours, 6 × 3,600,000 = 21,600,000 ms, for
         * profiles with one.
         */
        @JsonClass(generateAdapter = true)
        data class ProfileCache(
            @DurationMillis
            @Json(name = "profileWithoutPinDurationMs")
            val profileWithoutPinDurationMs: Duration = Duration.ofDays(1),
            @DurationMillis
            @Json(name = "profileWithPinDurationMs")
            val profileWithPinDurationMs: Duration = Duration.ofHours(6),
        )
    }

    // limit defaults to 40, entityTypes and timeouts to empty lists, and url to "". This is
    // separate from the top-level entitySearchLimit, which defaults to 0.
    @JsonClass(generateAdapter = true)
    data class Search(
        @Json(name = "entityTypes") val entityTypes: List<String> = emptyList(),
        @Json(name = "limit") val limit: Int = 40,
        @Json(name = "timeouts") val timeouts: List<Long> = emptyList(),
        @Json(name = "url") val url: String = "",
    )

    // ---- from Configurations.23.kt
    @JsonClass(generateAdapter = true)
    public data class ShortformVideoTypes(
        @Json(name = "preview")
        val preview: List<String> = emptyList(),
        @Json(name = "clip")
        val clip: List<String> = emptyList(),
    )

    // playHost is nullable and null by default, while both throttled strings default to "".
    // capabilities and entitlementsRefreshSegment default to empty lists.
    @JsonClass(generateAdapter = true)
    public data class Sps(
        @Json(name = "capabilities")
        val capabilities: List<Capability> = emptyList(),
        @Json(name = "entitlementsRefreshSegment")
        val entitlementsRefreshSegment: List<String> = emptyList(),
        @Json(name = "playHost")
        val playHost: String? = null,
        @Json(name = "throttledEndpoint")
        val throttledEndpoint: String = "",
        @Json(name = "throttledTokenPath")
        val throttledTokenPath: String = ""
    ) {
        /**
         * Five strings that together describe one capability, each "" when absent, so a list entry
         * {} parses to all-empty values.
         */
        @JsonClass(generateAdapter = true)
        public data class Capability(
            @Json(name = "container")
            val container: String = "",
            @Json(name = "vcodec")
            val vcodec: String = "",
            @Json(name = "acodec")
            val acodec: String = "",
            @Json(name = "protection")
            val protection: String = "",
            @Json(name = "transport")
            val transport: String = ""
        )
    }

    // Four store URLs keyed by store name, each "" when absent.
    @JsonClass(generateAdapter = true)
    public data class StoreUrl(
        @Json(name = "amazon")
        val amazon: String = "",
        @Json(name = "google")
        val google: String = "",
        @Json(name = "huawei")
        val huawei: String = "",
        @Json(name = "samsung")
        val samsung: String = ""
    )

    // Two lists of colour-space names, empty when absent. CoreVideo defaults to an instance in
    // which both lists are empty.
    @JsonClass(generateAdapter = true)
    public data class SupportedColorSpaces(
        @Json(name = "hdrEnabled")
        val hdrEnabled: List<String> = emptyList(),
        @Json(name = "hdrDisabled")
        val hdrDisabled: List<String> = emptyList()
    )

    // portrait and landscape URLs, each "" when absent.
    @JsonClass(generateAdapter = true)
    public data class TileFallbackBackgroundImageUrl(
        @Json(name = "portrait")
        val portrait: String = "",
        @Json(name = "landscape")
        val landscape: String = ""
    )

    // apiVersion, hostname and path are kept as separate strings. timeouts is a List<Long>, empty
    // when absent.
    @JsonClass(generateAdapter = true)
    public data class UserDetails(
        @Json(name = "apiVersion")
        val apiVersion: String = "",
        @Json(name = "hostname")
        val hostname: String = "",
        @Json(name = "path")
        val path: String = "",
        @Json(name = "timeouts")
        val timeouts: List<Long> = emptyList()
    )
    // ---- from Configurations.24.kt
    @JsonClass(generateAdapter = true)
    data class VerticalVideo(
        @Json(name = "browsePlaybackTimeSeconds")
        val browsePlaybackTimeSeconds: Int = 6,
        @Json(name = "minimumBufferDurationToBeginPlaybackMs")
        val minimumBufferDurationToBeginPlaybackMs: Int? = null,
        @Json(name = "startingBitRateInBps")
        val startingBitRateInBps: Int? = null
    )

    // One string, "" when absent.
    @JsonClass(generateAdapter = true)
    data class Widgets(
        @Json(name = "staticPlansAndPayment")
        val staticPlansAndPayment: String = ""
    )

    // default is a legal Kotlin property name here. bitRateCeiling is a Long defaulting to 0, and
    // the top-level videoQualitySettings is a nullable list of these objects.
    @JsonClass(generateAdapter = true)
    data class VideoQualityCapping(
        @Json(name = "bitRateCeiling")
        val bitRateCeiling: Long = 0,
        @Json(name = "default")
        val default: Boolean = false,
        @Json(name = "description")
        val description: String = "",
        @Json(name = "download")
        val download: String = "",
        @Json(name = "name")
        val name: String = "",
        @Json(name = "player")
        val player: String = "",
        @Json(name = "type")
        val type: String = ""
    )


    // Written from their adapters: the backend endpoint table and two device/rail settings.
    @JsonClass(generateAdapter = true)
    data class Backend(
        @Json(name = "abservice") val abservice: AbService = AbService(),
        @Json(name = "account") val account: Account = Account(),
        @Json(name = "atom") val atom: Atom = Atom(),
        @Json(name = "auth") val auth: Auth = Auth(),
        @Json(name = "bookmarkingServices") val bookmarkingServices: BookmarkingServices = BookmarkingServices(),
        @Json(name = "browse") val browse: Browse = Browse(),
        @Json(name = "channelGuide") val channelGuide: ChannelGuide = ChannelGuide(),
        @Json(name = "labels") val labels: Labels = Labels(),
        @Json(name = "localisation") val localisation: Localisation = Localisation(),
        @Json(name = "oauth") val oauth: OAuth = OAuth(),
        @Json(name = "personas") val personas: Personas = Personas(),
        @Json(name = "products") val products: Products = Products(),
        @Json(name = "rango") val rango: Rango = Rango(),
        @Json(name = "sas") val sas: Sas = Sas(),
        @Json(name = "sections") val sections: Sections = Sections(),
        @Json(name = "onboarding") val onboarding: Onboarding = Onboarding(),
        @Json(name = "watchNext") val watchNext: WatchNext = WatchNext(),
        @Json(name = "bootstrap") val bootstrap: Bootstrap = Bootstrap(),
    ) {
        // getAbExperience reads the key "getAbExperienceV2", so the property name does not match
        // the payload key.
        @JsonClass(generateAdapter = true)
        data class AbService(
            @Json(name = "getAbExperienceV2") val getAbExperience: Config = Config(),
        )

        // sendVerificationEmail uses its own config type with contextUrl and serviceName; the
        // other five entries are plain Configs.
        @JsonClass(generateAdapter = true)
        data class Account(
            @Json(name = "sendVerificationEmail") val sendVerificationEmail: SendVerificationEmailConfig = SendVerificationEmailConfig(),
            @Json(name = "setFirstPartyData") val setFirstPartyData: Config = Config(),
            @Json(name = "setNflConsent") val setNflConsent: Config = Config(),
            @Json(name = "getFirstPartyData") val getFirstPartyData: Config = Config(),
            @Json(name = "validatePassword") val validatePassword: Config = Config(),
            @Json(name = "getPublicProfile") val getPublicProfile: Config = Config(),
        )

        // Thirteen endpoints, each a Config holding a url and timeouts. Inside Backend, this Atom
        // is meant by the simple name, not the top-level Atom.
        @JsonClass(generateAdapter = true)
        data class Atom(
            @Json(name = "audioSubtitle") val audioSubtitle: Config = Config(),
            @Json(name = "getAssetByContentId") val getAssetByContentId: Config = Config(),
            @Json(name = "getAssetByProviderVariantId") val getAssetByProviderVariantId: Config = Config(),
            @Json(name = "getBingeRail") val getBingeRail: Config = Config(),
            @Json(name = "getBingeUpNext") val getBingeUpNext: Config = Config(),
            @Json(name = "getPdpProgramme") val getPdpProgramme: Config = Config(),
            @Json(name = "getPdpSeries") val getPdpSeries: Config = Config(),
            @Json(name = "getPdpSingleLiveEvent") val getPdpSingleLiveEvent: Config = Config(),
            @Json(name = "getSeasonWithEpisodes") val getSeasonWithEpisodes: Config = Config(),
            @Json(name = "getSeries") val getSeries: Config = Config(),
            @Json(name = "getSeriesWithEpisodes") val getSeriesWithEpisodes: Config = Config(),
            @Json(name = "getSeriesWithFreeEpisodes") val getSeriesWithFreeEpisodes: Config = Config(),
            @Json(name = "getSingleLiveEvent") val getSingleLiveEvent: Config = Config(),
        )

        // umvToken uses ThrottledConfig, which adds throttledUrl, while userDetails is a plain
        // Config.
        @JsonClass(generateAdapter = true)
        data class Auth(
            @Json(name = "umvToken") val umvToken: ThrottledConfig = ThrottledConfig(),
            @Json(name = "userDetails") val userDetails: Config = Config(),
        )

        // Four bookmark endpoints, two for reading and two for writing, each a Config.
        @JsonClass(generateAdapter = true)
        data class BookmarkingServices(
            @Json(name = "getBookmarksForSeason") val getBookmarksForSeason: Config = Config(),
            @Json(name = "getSingleBookmark") val getSingleBookmark: Config = Config(),
            @Json(name = "setPastBookmarks") val setPastBookmarks: Config = Config(),
            @Json(name = "setSingleBookmark") val setSingleBookmark: Config = Config(),
        )

        // A single bootstrap endpoint Config.
        @JsonClass(generateAdapter = true)
        data class Bootstrap(
            @Json(name = "getBootstrap") val getBootstrap: Config = Config(),
        )

        // pages, rails, tiles and schedule, each a Config with its own url and timeouts.
        @JsonClass(generateAdapter = true)
        data class Browse(
            @Json(name = "pages") val pages: Config = Config(),
            @Json(name = "rails") val rails: Config = Config(),
            @Json(name = "tiles") val tiles: Config = Config(),
            @Json(name = "schedule") val schedule: Config = Config(),
        )

        // A single channel guide endpoint.
        @JsonClass(generateAdapter = true)
        data class ChannelGuide(
            @Json(name = "getChannelGuide") val getChannelGuide: Config = Config(),
        )

        // The shared shape for most Backend endpoints. url defaults to "" and timeouts to an empty
        // list, so a missing endpoint reads as an empty url with no timeouts rather than null. A
        // change here reaches every endpoint that uses it.
        @JsonClass(generateAdapter = true)
        data class Config(
            @Json(name = "url") val url: String = "",
            @Json(name = "timeouts") val timeouts: List<Long> = emptyList(),
        )

        // The keys are upper case "MOBILE" and "TABLET" and match case-sensitively; both values
        // default to "".
        @JsonClass(generateAdapter = true)
        data class IdentityClientId(
            @Json(name = "MOBILE") val mobile: String = "",
            @Json(name = "TABLET") val tablet: String = "",
        )

        // A single labels endpoint.
        @JsonClass(generateAdapter = true)
        data class Labels(
            @Json(name = "getLabels") val getLabels: Config = Config(),
        )

        // A single localisation endpoint.
        @JsonClass(generateAdapter = true)
        data class Localisation(
            @Json(name = "getLocalisation") val getLocalisation: Config = Config(),
        )

        // A single JWT token endpoint, read from "getJwtTokenUrl".
        @JsonClass(generateAdapter = true)
        data class OAuth(
            @Json(name = "getJwtTokenUrl") val getJwtTokenUrl: Config = Config(),
        )

        // Two endpoints: one for reading onboarding data and one for saving it.
        @JsonClass(generateAdapter = true)
        data class Onboarding(
            @Json(name = "getOnboarding") val getOnboarding: Config = Config(),
            @Json(name = "saveOnboarding") val saveOnboarding: Config = Config(),
        )

        // A single endpoint for the persona list.
        @JsonClass(generateAdapter = true)
        data class Personas(
            @Json(name = "getAllPersonas") val getAllPersonas: Config = Config(),
        )

        // Thirteen product endpoints, each a plain Config.
        @JsonClass(generateAdapter = true)
        data class Products(
            @Json(name = "getImmersiveOffer") val getImmersiveOffer: Config = Config(),
            @Json(name = "getRoadblockOffer") val getRoadblockOffer: Config = Config(),
            @Json(name = "getRoadblock") val getRoadblock: Config = Config(),
            @Json(name = "getPaywall") val getPaywall: Config = Config(),
            @Json(name = "getUpsell") val getUpsell: Config = Config(),
            @Json(name = "getPlanPicker") val getPlanPicker: Config = Config(),
            @Json(name = "getCardsPaywall") val getCardsPaywall: Config = Config(),
            @Json(name = "getCardsMyAccount") val getCardsMyAccount: Config = Config(),
            @Json(name = "getCardsPlanPicker") val getCardsPlanPicker: Config = Config(),
            @Json(name = "getMyAccount") val getMyAccount: Config = Config(),
            @Json(name = "getSkus") val getSkus: Config = Config(),
            @Json(name = "getChangeOrCancel") val getChangeOrCancel: Config = Config(),
            @Json(name = "processTransaction") val processTransaction: Config = Config(),
        )

        // forgotPassword reads "getForgotPasswordForm". identityClientId uses the upper-case
        // MOBILE/TABLET object, not the top-level identityClientId map of the same name.
        @JsonClass(generateAdapter = true)
        data class Rango(
            @Json(name = "getFlexForm") val getFlexForm: Config = Config(),
            @Json(name = "getSignUpOptions") val getSignUpOptions: Config = Config(),
            @Json(name = "getForgotPasswordForm") val forgotPassword: Config = Config(),
            @Json(name = "identityClientId") val identityClientId: IdentityClientId = IdentityClientId(),
            @Json(name = "signIn") val signIn: Config = Config(),
            @Json(name = "signOut") val signOut: Config = Config(),
            @Json(name = "signUp") val signUp: Config = Config(),
        )

        // A single myStuff endpoint.
        @JsonClass(generateAdapter = true)
        data class Sas(
            @Json(name = "myStuff") val myStuff: Config = Config(),
        )

        // getSection and getPersonalised endpoints.
        @JsonClass(generateAdapter = true)
        data class Sections(
            @Json(name = "getSection") val getSection: Config = Config(),
            @Json(name = "getPersonalised") val getPersonalised: Config = Config(),
        )

        // Holds the same contextUrl and serviceName pair as the top-level
        // Account.VerificationEmail, plus a url; all three default to "".
        @JsonClass(generateAdapter = true)
        data class SendVerificationEmailConfig(
            @Json(name = "url") val url: String = "",
            @Json(name = "contextUrl") val contextUrl: String = "",
            @Json(name = "serviceName") val serviceName: String = "",
        )

        // Like Config, with an extra throttledUrl; all strings default to "".
        @JsonClass(generateAdapter = true)
        data class ThrottledConfig(
            @Json(name = "url") val url: String = "",
            @Json(name = "throttledUrl") val throttledUrl: String = "",
            @Json(name = "timeouts") val timeouts: List<Long> = emptyList(),
        )

        // A single watch-next endpoint.
        @JsonClass(generateAdapter = true)
        data class WatchNext(
            @Json(name = "getWatchNext") val getWatchNext: Config = Config(),
        )
    }

    // Property names drop the key prefix: trailerDelay reads "showcaseRailTrailerDelayMillis" and
    // trailerExpandDelay reads "showcaseRailTrailerExpandDelayMillis". Both are raw Long values
    // defaulting to 0, not Durations.
    @JsonClass(generateAdapter = true)
    data class ShowcaseRailTrailer(
        @Json(name = "showcaseRailTrailerDelayMillis") val trailerDelay: Long = 0L,
        @Json(name = "showcaseRailTrailerExpandDelayMillis") val trailerExpandDelay: Long = 0L,
    )

    // Holds a model string and a version-code range from minVersionCode to maxVersionCode, which
    // default to "", 0 and 0. Nothing here checks that the minimum is below the maximum.
    @JsonClass(generateAdapter = true)
    data class StrongBoxProblematicDevice(
        @Json(name = "model") val model: String = "",
        @Json(name = "minVersionCode") val minVersionCode: Int = 0,
        @Json(name = "maxVersionCode") val maxVersionCode: Int = 0,
    )
}
