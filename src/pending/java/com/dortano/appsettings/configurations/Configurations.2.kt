package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
public class Configurations(
    @Json(name = "minimumVersion")
    private val lastModified: Long,
    @Json(name = "forgottenProfilePinLink")
    private val forgottenProfilePinLink: String,
    @Json(name = "hmacClientName")
    private val hmacClientName: String,
    @Json(name = "bookmarkPulseSeconds")
    private val retryCount: Int,
    @Json(name = "bookmarkService")
    private val bookmarkService: String,
    @Json(name = "userDetails")
    public val userDetails: UserDetails,
    @Json(name = "checkSLEEventStageBeforePlayingTimeoutMilisec")
    public val checkSLEEventStageBeforePlayingTimeoutMilisec: Long,
    @Json(name = "personalisationEndpoints")
    public val personalisationEndpoints: PersonalisationEndpoints,
    @Json(name = "device")
    private val device: String,
    @Json(name = "signUpAuthCodeUrl")
    private val signUpAuthCodeUrl: String,
    @Json(name = "signUpSupportedConsentOptions")
    private val signUpSupportedConsentOptions: List<String>,
    @Json(name = "colors")
    private val colors: Colors,
    @Json(name = "localisationServiceFeatures")
    private val localisationServiceFeatures: LocalisationServiceFeatures,
    @Json(name = "shortformVideoTypes")
    private val shortformVideoTypes: ShortformVideoTypes,
    @Json(name = "languageMappings")
    private val languageMappings: LanguageMappings,
    @Json(name = "imageOptimization")
    public val imageOptimization: ImageOptimization,
    @Json(name = "bookmarkUrl")
    private val bookmarkUrl: String,
    @Json(name = "chromecastApplicationID")
    private val chromecastApplicationID: String,
    @Json(name = "chromecastTestApplicationIDs")
    private val chromecastApplicationIds: List<ChromecastTestApplication>,
    @Json(name = "chromecast")
    public val chromecast: Chromecast,
    @Json(name = "enablePlayCTA")
    public val enablePlayCTA: EnablePlayCTA,
    @Json(name = "slePdpEditorModeMSThreshold")
    public val slePdpEditorModeMSThreshold: Long,
    @Json(name = "contentAvailabilityMaxLimit")
    private val contentAvailabilityMaxLimit: Int,
    @Json(name = "contentAvailabilityMaxLimitFreeOffer")
    private val contentAvailabilityMaxLimitFreeOffer: Int,
    @Json(name = "contentAvailabilityLimit")
    private val contentAvailabilityLimit: Int,
    @Json(name = "contentAvailabilityLimitFreeOffer")
    private val retryCount2: Int,
    @Json(name = "deleteAccountUrl")
    private val deleteAccountUrl: String,
    @Json(name = "homepageSegments")
    private val homepageSegments: HomepageSegments,
    @Json(name = "homepageSegmentsV2")
    private val homepageSegmentsV2: List<HomepageSegmentsV2>?,
    @Json(name = "storeUrl")
    public val storeUrl: StoreUrl,
    @Json(name = "ovpPartnersManagerEndpoints")
    public val ovpPartnersManagerEndpoints: OvpPartnersManagerEndpoints,
    @Json(name = "parentalAgeRatings")
    public val parentalAgeRatings: List<Map<String, Double>>,
    @Json(name = "rottenTomatoesFreshMinimumValue")
    private val rottenTomatoesFreshMinimumValue: Int,
    @Json(name = "profiles")
    public val profiles: Profiles,
    @Json(name = "entitySearchServiceUrl")
    private val entitySearchServiceUrl: String,
    @Json(name = "entitySearchLimit")
    private val entitySearchLimit: Int,
    @Json(name = "minRatingPercentageValue")
    private val minRatingPercentageValue: Int,
    @Json(name = "platform")
    private val platform: String,
    @Json(name = "hmacAlgoVersion")
    private val hmacAlgoVersion: String,
    @Json(name = "minExpirationDisplayTimeInMinutes")
    public val minExpirationDisplayTimeInMinutes: Long,
    @Json(name = "minExpirationDisplayTimeInMinutesFreeOffer")
    public val minExpirationDisplayTimeInMinutesFreeOffer: Long,
    @Json(name = "player")
    private val player: Player,
    @Json(name = "convivaPlayerName")
    public val convivaPlayerName: String,
    @Json(name = "pcms")
    public val pcms: PCMS,
    @Json(name = "clientSdk")
    public val clientSdk: ClientSDK,
    @Json(name = "location")
    public val location: Location,
    @Json(name = "vamBaseUrl")
    private val vamBaseUrl: String?,
    @Json(name = "inAppNotifications")
    public val inAppNotifications: InAppNotifications,
    @Json(name = "impressionsTracking")
    public val impressionsTracking: ImpressionsTracking,
    @Json(name = "spinnerOverlayMsDelay")
    public val spinnerOverlayMsDelay: Long,
    @Json(name = "cvsdk")
    public val cvsdk: CVSDK,
    @Json(name = "configVariant")
    private val configVariant: String,
    @Json(name = "skyIdAuthCodeUrl")
    private val skyIdAuthCodeUrl: String,
    @Json(name = "resetPasswordUrl")
    private val skyIdReset: String,
    @Json(name = "skyIdHostname")
    private val skyIdHostname: String,
    @Json(name = "identityClientId")
    public val skyIdClientId: Map<String, String>,
    @Json(name = "cookieManagement")
    public val cookieManagement: CookieManagement,
    @Json(name = "coreVideo")
    private val coreVideo: CoreVideo,
    @Json(name = "channel")
    public val channel: Channel,
    @Json(name = "channelGuideHoursOffset")
    public val channelGuideHoursOffset: Int,
    @Json(name = "showcaseRailParallaxSensitivity")
    public val showcaseRailParallaxSensitivity: Int,
    @Json(name = "sps")
    public val sps: Sps,
    @Json(name = "spsEndpointHost")
    public val spsEndpointHost: String,
    @Json(name = "localisationEndpoint")
    public val localisationServiceEndpoint: String,
    @Json(name = "abServiceFeatures")
    public val abServiceFeatures: AbServiceFeatures,
    @Json(name = "territory")
    public val territory: String,
    @Json(name = "liveControlsMinimumWindowSeconds")
    public val liveControlsMinimumWindowSeconds: Long,
    @Json(name = "nflConsent")
    public val nflConsent: NflConsent,
    @Json(name = "atom")
    public val atom: Atom,
    @Json(name = "badging")
    public val badging: Badging,
    @Json(name = "numberedRailBackground")
    public val numberedRailBackground: NumberedRailVersionedBackground,
    @DurationMillis
    @Json(name = "minTimeWatchedVodChannelsBookmarkMillis")
    public val minTimeWatchedVodChannelsBookmark: Duration,
    @Json(name = "personasFallbacks")
    public val personasFallbacks: PersonasFallbacks,
    @Json(name = "freeTierRoadblock")
    public val freeTierRoadblock: FreeTierRoadblock,
    @Json(name = "freeTierRoadblockV2")
    public val freeTierRoadblockV2: FreeTierRoadblockV2,
    @Json(name = "immersiveHighlightsAutoScrollTimerMillis")
    public val immersiveHighlightsAutoScrollTimerMillis: Long,
    @Json(name = "flexForm")
    public val flexForm: FlexForm,
    @Json(name = "bingeMillisecondsBetweenEpisodes")
    public val bingeMillisecondsBetweenEpisodes: Long,
    @Json(name = "medalEventIndicatorImage")
    public val medalEventIndicatorImage: String,
    @Json(name = "migrationNotificationEndTime")
    public val migrationNotificationEndTime: Long,
    @Json(name = "bingeMillisecondsToMovieSerie")
    public val bingeMillisecondsToMovieSerie: Long,
    @Json(name = "castSize")
    public val castSize: CastSize,
    @Json(name = "search")
    public val search: Search,
    @Json(name = "videoQualitySettings")
    public val videoQualitySettings: List<VideoQualityCapping>,
    @Json(name = "lowBandwidthMode")
    public val lowBandwidthMode: LowBandwidthMode,
    @Json(name = "asyncNotifications")
    public val asyncNotifications: AsyncNotifications,
    @Json(name = "tileFallbackBackgroundImageUrl")
    public val tileFallbackBackgroundImageUrl: TileFallbackBackgroundImageUrl,
    /**
     * Background config refresh interval [minutes]
     */
    @Json(name = "backgroundConfigRefreshIntervalMinutes")
    private val backgroundConfigRefreshIntervalMinutes: Long,
    /**
     * Config refresh interval [minutes]
     */
    @Json(name = "configRefreshIntervalMinutes")
    private val configRefreshIntervalMinutes: Long,
    @Json(name = "browse")
    public val browse: Browse,
    @Json(name = "bootstrapService")
    public val bootstrapService: BootstrapService,
    @Json(name = "endpointConfigs")
    public val endpointConfigs: EndpointConfigs,
    @Json(name = "account")
    public val account: Account,
    @Json(name = "products")
    public val products: Products,
    @Json(name = "widgets")
    public val widgets: Widgets,
    @Json(name = "auth")
    public val auth: Auth,
    @Json(name = "personalizedSearchIdKey")
    private val personalizedSearchIdKey: String,
    @Json(name = "passiveOnHoldServiceSettings")
    public val passiveOnHoldServiceSettings: PassiveOnHoldServiceSettings,
    @Json(name = "samsungWebPurchaseUrl")
    private val samsungWebPurchaseUrl: String?,
    @Json(name = "pdpAutoplayTimeoutMs")
    public val pdpAutoplayTimeoutMs: Int,
    @Json(name = "pdpSocialSharing")
    public val pdpSocialSharing: PdpSocialSharing,
    @Json(name = "publicProfileServiceKey")
    public val publicProfileServiceKey: String,
    @Json(name = "purchaseMapping")
    private val purchaseMapping: Map<String, ContentSegmentCategory>,
    @Json(name = "verticalVideo")
    public val verticalVideo: VerticalVideo,
    @Json(name = "gaming")
    public val gaming: Gaming,
)
