/*
 * Converts JSON objects to and from Configurations with Moshi, covering 106 properties through one
 * name table, a set of delegate adapters and two ways of building the result. The constructor
 * resolves every delegate once from the given Moshi instance. fromJson matches each key against
 * the options table, decodes the value with that property's delegate and clears the property's bit
 * in one of four Int masks. When the object ends, the masks decide between a direct constructor
 * call and a reflective call to the Kotlin default-arguments constructor, whose lookup is cached
 * in a volatile field shared by all reads. toJson writes all 106 keys, with the same spellings and
 * in the same order.
 */
package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration

/**
 * The only field written after construction is cachedConstructor, and every delegate field is
 * fixed once the initializers below have run. Each moshi.adapter call runs while this adapter is
 * being built, so a value type that Moshi cannot produce an adapter for makes construction throw,
 * before any JSON is read.
 */
@Suppress("unused")
class ConfigurationsJsonAdapter(moshi: Moshi): JsonAdapter<Configurations>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson switch on. The same position is also the Configurations constructor
     * parameter position and the mask bit that fromJson clears. Index i maps to bit (i % 32) of
     * mask0, mask1, mask2 or mask3 for i / 32 = 0, 1, 2 or 3. For example, "vamBaseUrl" sits at index 45, so
     * it clears bit 13 of mask1 (0xffffdfff). Inserting, removing or reordering a name shifts
     * every later index, branch, bit and constructor argument together. Matching is exact and
     * case-sensitive, so "chromecastApplicationID" and "bingeMillisecondsToMovieSerie" must be
     * spelled exactly as the incoming JSON spells them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minimumVersion",
        "forgottenProfilePinLink",
        "hmacClientName",
        "bookmarkPulseSeconds",
        "bookmarkService",
        "userDetails",
        "checkSLEEventStageBeforePlayingTimeoutMilisec",
        "personalisationEndpoints",
        "device",
        "signUpAuthCodeUrl",
        "signUpSupportedConsentOptions",
        "colors",
        "localisationServiceFeatures",
        "shortformVideoTypes",
        "languageMappings",
        "imageOptimization",
        "bookmarkUrl",
        "chromecastApplicationID",
        "chromecastTestApplicationIDs",
        "chromecast",
        "enablePlayCTA",
        "slePdpEditorModeMSThreshold",
        "contentAvailabilityMaxLimit",
        "contentAvailabilityMaxLimitFreeOffer",
        "contentAvailabilityLimit",
        "contentAvailabilityLimitFreeOffer",
        "deleteAccountUrl",
        "homepageSegments",
        "homepageSegmentsV2",
        "storeUrl",
        "ovpPartnersManagerEndpoints",
        "rottenTomatoesFreshMinimumValue",
        "profiles",
        "entitySearchServiceUrl",
        "entitySearchLimit",
        "minRatingPercentageValue",
        "platform",
        "hmacAlgoVersion",
        "minExpirationDisplayTimeInMinutes",
        "minExpirationDisplayTimeInMinutesFreeOffer",
        "player",
        "convivaPlayerName",
        "pcms",
        "clientSdk",
        "location",
        "vamBaseUrl",
        "inAppNotifications",
        "impressionsTracking",
        "spinnerOverlayMsDelay",
        "cvsdk",
        "configVariant",
        "skyIdAuthCodeUrl",
        "resetPasswordUrl",
        "skyIdHostname",
        "identityClientId",
        "cookieManagement",
        "coreVideo",
        "channelGuideHoursOffset",
        "sps",
        "spsEndpointHost",
        "localisationEndpoint",
        "abServiceFeatures",
        "territory",
        "liveControlsMinimumWindowSeconds",
        "nflConsent",
        "atom",
        "badging",
        "numberedRailBackground",
        "minTimeWatchedVodChannelsBookmarkMillis",
        "personasFallbacks",
        "freeTierRoadblock",
        "freeTierRoadblockV2",
        "immersiveHighlightsAutoScrollTimerMillis",
        "flexForm",
        "bingeMillisecondsBetweenEpisodes",
        "medalEventIndicatorImage",
        "migrationNotificationEndTime",
        "bingeMillisecondsToMovieSerie",
        "castSize",
        "search",
        "videoQualitySettings",
        "backend",
        "lowBandwidthMode",
        "asyncNotifications",
        "tileFallbackBackgroundImageUrl",
        "backgroundConfigRefreshIntervalMinutes",
        "configRefreshIntervalMinutes",
        "browse",
        "bootstrapService",
        "endpointConfigs",
        "account",
        "products",
        "widgets",
        "auth",
        "personalizedSearchIdKey",
        "channel",
        "showcaseRailParallaxSensitivity",
        "parentalAgeRatings",
        "passiveOnHoldServiceSettings",
        "samsungWebPurchaseUrl",
        "pdpAutoplayTimeoutMs",
        "pdpSocialSharing",
        "publicProfileServiceKey",
        "purchaseMapping",
        "verticalVideo",
        "gaming",
    )

    /**
     * Shared by every Long property, at indexes 0, 6, 21, 38, 39, 48, 63, 72, 74, 76, 77, 85 and
     * 86. The "minimumVersion" argument only labels this lookup in Moshi's error text if the
     * lookup fails. Long::class.java is the primitive long class here.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "minimumVersion")
    /**
     * Shared by every String property except the one at index 45, which has its own lookup below.
     * It is used both to read each of those keys and to write them back in toJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "forgottenProfilePinLink")
    /**
     * Shared by the Int properties at indexes 3, 22 to 25, 31, 34, 35, 57, 96 and 100.
     * Int::class.java is the primitive int class, which matches the primitive int slots of the
     * reflective constructor.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookmarkPulseSeconds")
    /**
     * Delegate for index 5. The caller checks its result for null; this delegate reads only the
     * nested object itself.
     */
    private val userDetailsAdapter: JsonAdapter<Configurations.UserDetails> =
        moshi.adapter(Configurations.UserDetails::class.java, emptySet(), "userDetails")
    /**
     * Delegate for index 7 and for the same key in toJson.
     */
    private val personalisationEndpointsAdapter:
        JsonAdapter<Configurations.PersonalisationEndpoints> =
        moshi.adapter(
            Configurations.PersonalisationEndpoints::class.java,
            emptySet(),
            "personalisationEndpoints"
        )
    /**
     * Types.newParameterizedType builds the runtime type List<String>, so Moshi returns a
     * collection adapter whose elements go through its String adapter. A raw List::class.java
     * would carry no element type. Used by index 10.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "signUpSupportedConsentOptions"
    )
    /**
     * Delegate for index 11. The nested keys of that object are handled entirely inside it.
     */
    private val colorsAdapter: JsonAdapter<Configurations.Colors> =
        moshi.adapter(Configurations.Colors::class.java, emptySet(), "colors")
    /**
     * Delegate for index 12.
     */
    private val localisationServiceFeaturesAdapter:
        JsonAdapter<Configurations.LocalisationServiceFeatures> =
        moshi.adapter(
            Configurations.LocalisationServiceFeatures::class.java,
            emptySet(),
            "localisationServiceFeatures"
        )
    /**
     * Delegate for index 13.
     */
    private val shortformVideoTypesAdapter:
        JsonAdapter<Configurations.ShortformVideoTypes> =
        moshi.adapter(
            Configurations.ShortformVideoTypes::class.java,
            emptySet(),
            "shortformVideoTypes"
        )
    /**
     * Delegate for index 14.
     */
    private val languageMappingsAdapter:
        JsonAdapter<Configurations.LanguageMappings> =
        moshi.adapter(
            Configurations.LanguageMappings::class.java,
            emptySet(),
            "languageMappings"
        )
    /**
     * Delegate for index 15.
     */
    private val imageOptimizationAdapter:
        JsonAdapter<Configurations.ImageOptimization> =
        moshi.adapter(
            Configurations.ImageOptimization::class.java,
            emptySet(),
            "imageOptimization"
        )
    /**
     * Reads and writes the list at index 18. Its label differs from the key, but the label only
     * appears in a lookup error, never in matching.
     */
    private val chromecastTestApplicationsAdapter:
        JsonAdapter<List<Configurations.ChromecastTestApplication>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Configurations.ChromecastTestApplication::class.java
            ),
            emptySet(),
            "chromecastApplicationIds"
        )
    /**
     * Delegate for index 19.
     */
    private val chromecastAdapter:
        JsonAdapter<Configurations.Chromecast> =
        moshi.adapter(
            Configurations.Chromecast::class.java,
            emptySet(),
            "chromecast"
        )
    /**
     * Delegate for index 20.
     */
    private val enablePlayCTAAdapter:
        JsonAdapter<Configurations.EnablePlayCTA> =
        moshi.adapter(
            Configurations.EnablePlayCTA::class.java,
            emptySet(),
            "enablePlayCTA"
        )
    /**
     * Delegate for the single-object property at index 27. Index 28 uses the list adapter below.
     */
    private val homepageSegmentsAdapter:
        JsonAdapter<Configurations.HomepageSegments> =
        moshi.adapter(
            Configurations.HomepageSegments::class.java,
            emptySet(),
            "homepageSegments"
        )
    /**
     * Used by index 28, the one branch besides index 45 whose result is stored without a null
     * check. The explicit type argument only fixes the Kotlin type of this field.
     */
    private val homepageSegmentsV2ListAdapter:
        JsonAdapter<List<Configurations.HomepageSegmentsV2>> =
        moshi.adapter<List<Configurations.HomepageSegmentsV2>>(
            Types.newParameterizedType(
                List::class.java,
                Configurations.HomepageSegmentsV2::class.java
            ),
            emptySet(),
            "homepageSegmentsV2",
        )
    /**
     * Delegate for index 29.
     */
    private val storeUrlAdapter:
        JsonAdapter<Configurations.StoreUrl> =
        moshi.adapter(
            Configurations.StoreUrl::class.java,
            emptySet(),
            "storeUrl"
        )
    /**
     * Delegate for index 30.
     */
    private val ovpPartnersManagerEndpointsAdapter:
        JsonAdapter<Configurations.OvpPartnersManagerEndpoints> =
        moshi.adapter(
            Configurations.OvpPartnersManagerEndpoints::class.java,
            emptySet(),
            "ovpPartnersManagerEndpoints"
        )
    /**
     * Delegate for index 32, the first property tracked by mask1.
     */
    private val profilesAdapter:
        JsonAdapter<Configurations.Profiles> =
        moshi.adapter(
            Configurations.Profiles::class.java,
            emptySet(),
            "profiles"
        )
    /**
     * Delegate for index 40.
     */
    private val playerAdapter:
        JsonAdapter<Configurations.Player> =
        moshi.adapter(Configurations.Player::class.java, emptySet(), "player")
    /**
     * Delegate for index 42.
     */
    private val pcmsAdapter:
        JsonAdapter<Configurations.PCMS> =
        moshi.adapter(Configurations.PCMS::class.java, emptySet(), "pcms")
    /**
     * Delegate for index 43. The key is spelled clientSdk, while the constructor calls the
     * parameter clientSDK.
     */
    private val clientSdkAdapter:
        JsonAdapter<Configurations.ClientSDK> =
        moshi.adapter(Configurations.ClientSDK::class.java, emptySet(), "clientSdk")
    /**
     * Delegate for index 44.
     */
    private val locationAdapter:
        JsonAdapter<Configurations.Location> =
        moshi.adapter(Configurations.Location::class.java, emptySet(), "location")
    /**
     * A separate String lookup used only for index 45 and its toJson write. Its result is kept
     * even when it is null.
     */
    private val vamBaseUrlAdapter:
        JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vamBaseUrl")
    /**
     * Delegate for index 46.
     */
    private val inAppNotificationsAdapter:
        JsonAdapter<Configurations.InAppNotifications> =
        moshi.adapter(
            Configurations.InAppNotifications::class.java,
            emptySet(),
            "inAppNotifications"
        )
    /**
     * Delegate for index 47.
     */
    private val impressionsTrackingAdapter:
        JsonAdapter<Configurations.ImpressionsTracking> =
        moshi.adapter(
            Configurations.ImpressionsTracking::class.java,
            emptySet(),
            "impressionsTracking"
        )
    /**
     * Delegate for index 49.
     */
    private val cvsdkAdapter:
        JsonAdapter<Configurations.CVSDK> =
        moshi.adapter(Configurations.CVSDK::class.java, emptySet(), "cvsdk")
    /**
     * Builds the runtime type Map<String, String> for index 54, so every value in that JSON object
     * must decode as a String. The label differs from the key and only affects lookup error text.
     */
    private val stringMapAdapter:
        JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "skyIdClientId"
        )
    /**
     * Delegate for index 55.
     */
    private val cookieManagementAdapter:
        JsonAdapter<Configurations.CookieManagement> =
        moshi.adapter(
            Configurations.CookieManagement::class.java,
            emptySet(),
            "cookieManagement"
        )
    /**
     * Delegate for index 56.
     */
    private val coreVideoAdapter:
        JsonAdapter<Configurations.CoreVideo> =
        moshi.adapter(Configurations.CoreVideo::class.java, emptySet(), "coreVideo")
    /**
     * Delegate for index 58.
     */
    private val spsAdapter:
        JsonAdapter<Configurations.Sps> =
        moshi.adapter(Configurations.Sps::class.java, emptySet(), "sps")
    /**
     * Delegate for index 61.
     */
    private val abServiceFeaturesAdapter:
        JsonAdapter<Configurations.AbServiceFeatures> =
        moshi.adapter(
            Configurations.AbServiceFeatures::class.java,
            emptySet(),
            "abServiceFeatures"
        )
    /**
     * Delegate for index 64, the first property tracked by mask2.
     */
    private val nflConsentAdapter:
        JsonAdapter<Configurations.NflConsent> =
        moshi.adapter(Configurations.NflConsent::class.java, emptySet(), "nflConsent")
    /**
     * Delegate for index 65.
     */
    private val atomAdapter:
        JsonAdapter<Configurations.Atom> =
        moshi.adapter(Configurations.Atom::class.java, emptySet(), "atom")
    /**
     * Delegate for index 66.
     */
    private val badgingAdapter:
        JsonAdapter<Configurations.Badging> =
        moshi.adapter(Configurations.Badging::class.java, emptySet(), "badging")
    /**
     * Delegate for index 67.
     */
    private val numberedRailBackgroundAdapter:
        JsonAdapter<Configurations.NumberedRailBackground> =
        moshi.adapter(
            Configurations.NumberedRailBackground::class.java,
            emptySet(),
            "numberedRailBackground"
        )
    /**
     * Passing the qualifier makes Moshi return the adapter registered for Duration together with
     * DurationMillis, not one for a bare Duration. The same instance writes the value in toJson,
     * so reading and writing use one encoding. durationQualifier is a member function, so calling
     * it here, before its declaration, is fine because it reads no fields.
     */
    private val durationAdapter:
        JsonAdapter<Duration> =
        moshi.adapter(
            Duration::class.java,
            setOf(durationQualifier()),
            "minTimeWatchedVodChannelsBookmark",
        )
    /** The qualifier that minTimeWatchedVodChannelsBookmarkMillis carries: a count of milliseconds. */
    private fun durationQualifier(): Annotation = DurationMillis()

    /**
     * Delegate for index 69.
     */
    private val personasFallbacksAdapter:
        JsonAdapter<Configurations.PersonasFallbacks> =
        moshi.adapter(
            Configurations.PersonasFallbacks::class.java,
            emptySet(),
            "personasFallbacks"
        )
    /**
     * Delegate for index 70.
     */
    private val freeTierRoadblockAdapter:
        JsonAdapter<Configurations.FreeTierRoadblock> =
        moshi.adapter(
            Configurations.FreeTierRoadblock::class.java,
            emptySet(),
            "freeTierRoadblock"
        )
    /**
     * Delegate for index 71.
     */
    private val freeTierRoadblockV2Adapter:
        JsonAdapter<Configurations.FreeTierRoadblockV2> =
        moshi.adapter(
            Configurations.FreeTierRoadblockV2::class.java,
            emptySet(),
            "freeTierRoadblockV2"
        )
    /**
     * Delegate for index 73.
     */
    private val flexFormAdapter:
        JsonAdapter<Configurations.FlexForm> =
        moshi.adapter(Configurations.FlexForm::class.java, emptySet(), "flexForm")
    /**
     * Delegate for index 78.
     */
    private val castSizeAdapter:
        JsonAdapter<Configurations.CastSize> =
        moshi.adapter(Configurations.CastSize::class.java, emptySet(), "castSize")
    /**
     * Delegate for index 79.
     */
    private val searchAdapter:
        JsonAdapter<Configurations.Search> =
        moshi.adapter(Configurations.Search::class.java, emptySet(), "search")
    /**
     * Delegate for the list at index 80. Its element type comes from the parameterized type, as in
     * stringListAdapter.
     */
    private val videoQualityCappingListAdapter:
        JsonAdapter<List<Configurations.VideoQualityCapping>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Configurations.VideoQualityCapping::class.java
        ),
        emptySet(),
        "videoQualitySettings",
    )
    /**
     * Delegate for index 81.
     */
    private val backendAdapter:
        JsonAdapter<Configurations.Backend> =
        moshi.adapter(Configurations.Backend::class.java, emptySet(), "backend")
    /**
     * Delegate for index 82.
     */
    private val lowBandwidthModeAdapter:
        JsonAdapter<Configurations.LowBandwidthMode> = moshi.adapter(
        Configurations.LowBandwidthMode::class.java,
        emptySet(),
        "lowBandwidthMode",
    )
    /**
     * Delegate for index 83.
     */
    private val asyncNotificationsAdapter:
        JsonAdapter<Configurations.AsyncNotifications> = moshi.adapter(
        Configurations.AsyncNotifications::class.java,
        emptySet(),
        "asyncNotifications",
    )
    /**
     * Delegate for index 84.
     */
    private val tileFallbackBackgroundImageUrlAdapter:
        JsonAdapter<Configurations.TileFallbackBackgroundImageUrl> = moshi.adapter(
        Configurations.TileFallbackBackgroundImageUrl::class.java,
        emptySet(),
        "tileFallbackBackgroundImageUrl",
    )
    /**
     * Delegate for index 87.
     */
    private val browseAdapter:
        JsonAdapter<Configurations.Browse> =
        moshi.adapter(Configurations.Browse::class.java, emptySet(), "browse")
    /**
     * Delegate for index 88.
     */
    private val bootstrapServiceAdapter:
        JsonAdapter<Configurations.BootstrapService> = moshi.adapter(
        Configurations.BootstrapService::class.java,
        emptySet(),
        "bootstrapService",
    )
    /**
     * Delegate for index 89.
     */
    private val endpointConfigsAdapter:
        JsonAdapter<Configurations.EndpointConfigs> = moshi.adapter(
        Configurations.EndpointConfigs::class.java,
        emptySet(),
        "endpointConfigs",
    )
    /**
     * Delegate for index 90.
     */
    private val accountAdapter:
        JsonAdapter<Configurations.Account> =
        moshi.adapter(Configurations.Account::class.java, emptySet(), "account")
    /**
     * Delegate for index 91.
     */
    private val productsAdapter:
        JsonAdapter<Configurations.Products> =
        moshi.adapter(Configurations.Products::class.java, emptySet(), "products")
    /**
     * Delegate for index 92.
     */
    private val widgetsAdapter:
        JsonAdapter<Configurations.Widgets> =
        moshi.adapter(Configurations.Widgets::class.java, emptySet(), "widgets")
    /**
     * Delegate for index 93.
     */
    private val authAdapter:
        JsonAdapter<Configurations.Auth> =
        moshi.adapter(Configurations.Auth::class.java, emptySet(), "auth")
    /**
     * Delegate for index 95, the last property tracked by mask2.
     */
    private val channelAdapter:
        JsonAdapter<Configurations.Channel> =
        moshi.adapter(Configurations.Channel::class.java, emptySet(), "channel")
    /**
     * Reads the index 97 value as a JSON array of objects with numeric values.
     * Double::class.javaObjectType is java.lang.Double, because a type argument of a generic Map
     * must be a reference type, while Double::class.java would be the primitive double.
     */
    private val parentalAgeRatingsAdapter:
        JsonAdapter<List<Map<String, Double>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, Double::class.javaObjectType)
        ),
        emptySet(),
        "parentalAgeRatings",
    )
    /**
     * Delegate for index 98.
     */
    private val passiveOnHoldServiceSettingsAdapter:
        JsonAdapter<Configurations.PassiveOnHoldServiceSettings> = moshi.adapter(
        Configurations.PassiveOnHoldServiceSettings::class.java,
        emptySet(),
        "passiveOnHoldServiceSettings",
    )
    /**
     * Delegate for index 101.
     */
    private val pdpSocialSharingAdapter:
        JsonAdapter<Configurations.PdpSocialSharing> =
        moshi.adapter(Configurations.PdpSocialSharing::class.java, emptySet(), "pdpSocialSharing")
    /**
     * Reads the index 103 object into a Map whose JSON names become String keys and whose values
     * each go through Moshi's adapter for ContentSegmentCategory.
     */
    private val purchaseMappingAdapter:
        JsonAdapter<Map<String, Configurations.ContentSegmentCategory>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Configurations.ContentSegmentCategory::class.java
        ),
        emptySet(),
        "purchaseMapping",
    )
    /**
     * Delegate for index 104.
     */
    private val verticalVideoAdapter:
        JsonAdapter<Configurations.VerticalVideo> =
        moshi.adapter(Configurations.VerticalVideo::class.java, emptySet(), "verticalVideo")
    /**
     * Delegate for index 105, the last option.
     */
    private val gamingAdapter:
        JsonAdapter<Configurations.Gaming> =
        moshi.adapter(Configurations.Gaming::class.java, emptySet(), "gaming")

    @Volatile
    private var cachedConstructor: Constructor<Configurations>? = null

    /**
     * Reads one JSON object into Configurations. Each known key is decoded by its property's
     * adapter, and an explicit null is rejected for every property except homepageSegmentsV2 and
     * vamBaseUrl. One bit per property records whether it appeared. When all 106 appear, the
     * constructor is called directly. Otherwise the Kotlin default-arguments constructor is called
     * reflectively, with the masks telling it which parameters to fill with their declared
     * defaults.
     */
    override fun fromJson(reader: JsonReader): Configurations {
        // All bits start set, meaning "absent, use default"; each branch below clears its own bit.
        // 0xffffffff does not fit in Int, so the literal is a Long and toInt() turns it into -1.
        // mask0 covers option indexes 0 to 31, mask1 covers 32 to 63, mask2 covers 64 to 95 and
        // mask3 covers 96 to 105.
        var mask0 = 0xffffffff.toInt()
        var mask1 = 0xffffffff.toInt()
        var mask2 = 0xffffffff.toInt()
        var mask3 = 0xffffffff.toInt()
        // Numeric locals start at 0 and not at null. On the reflective path an absent one still
        // goes into a primitive slot, and its set mask bit makes the constructor ignore the 0 and
        // evaluate the declared default instead.
        var minimumVersion: Long? = 0L
        // Reference locals start at null. If the key never appears, its bit stays set and the
        // reflective constructor replaces the null with the declared default.
        var forgottenProfilePinLink: String? = null

        var hmacClientName: String? = null

        var bookmarkPulseSeconds: Int? = 0

        var bookmarkService: String? = null

        var userDetails: Configurations.UserDetails? = null

        var checkSLEEventStageBeforePlayingTimeoutMilisec: Long? = 0L

        var personalisationEndpoints: Configurations.PersonalisationEndpoints? = null

        var device: String? = null

        var signUpAuthCodeUrl: String? = null

        var signUpSupportedConsentOptions: List<String>? = null

        var colors: Configurations.Colors? = null

        var localisationServiceFeatures: Configurations.LocalisationServiceFeatures? =
            null

        var shortformVideoTypes: Configurations.ShortformVideoTypes? = null

        var languageMappings: Configurations.LanguageMappings? = null

        var imageOptimization: Configurations.ImageOptimization? = null

        var bookmarkUrl: String? = null

        // The constructor parameter is spelled with an uppercase ID. The direct path passes this
        // local by that parameter name, and the reflective path passes it by position 17.
        var chromecastApplicationId: String? = null

        var chromecastTestApplicationIds: List<Configurations.ChromecastTestApplication>? =
            null

        var chromecast: Configurations.Chromecast? = null

        var enablePlayCTA: Configurations.EnablePlayCTA? = null

        var slePdpEditorModeMSThreshold: Long? = 0L

        var contentAvailabilityMaxLimit: Int? = 0

        var contentAvailabilityMaxLimitFreeOffer: Int? = 0

        var contentAvailabilityLimit: Int? = 0

        var contentAvailabilityLimitFreeOffer: Int? = 0

        var deleteAccountUrl: String? = null

        var homepageSegments: Configurations.HomepageSegments? = null

        // Nullable in both meanings: null if the key is missing, with its bit still set, and also
        // null if the key carried a JSON null, with its bit cleared.
        var homepageSegmentsV2: List<Configurations.HomepageSegmentsV2>? = null

        var storeUrl: Configurations.StoreUrl? = null

        var ovpPartnersManagerEndpoints: Configurations.OvpPartnersManagerEndpoints? =
            null

        var rottenTomatoesFreshMinimumValue: Int? = 0

        var profiles: Configurations.Profiles? = null

        var entitySearchServiceUrl: String? = null

        var entitySearchLimit: Int? = 0

        var minRatingPercentageValue: Int? = 0

        var platform: String? = null

        var hmacAlgoVersion: String? = null

        var minExpirationDisplayTimeInMinutes: Long? = 0L

        var minExpirationDisplayTimeInMinutesFreeOffer: Long? = 0L

        var player: Configurations.Player? = null

        var convivaPlayerName: String? = null

        var pcms: Configurations.PCMS? = null

        // Passed to the parameter clientSDK by name on the direct path and by position 43 on the
        // reflective path.
        var clientSdk: Configurations.ClientSDK? = null

        var location: Configurations.Location? = null

        // Like homepageSegmentsV2, this can end up null with its bit cleared, and the constructor
        // then receives that null instead of the declared default.
        var vamBaseUrl: String? = null

        var inAppNotifications: Configurations.InAppNotifications? = null

        var impressionsTracking: Configurations.ImpressionsTracking? = null

        var spinnerOverlayMsDelay: Long? = 0L

        var cvsdk: Configurations.CVSDK? = null

        var configVariant: String? = null

        // Holds the value read at index 51, which goes to the constructor parameter
        // identityAuthCodeUrl.
        var skyIdAuthCodeUrl: String? = null

        var resetPasswordUrl: String? = null

        // Holds the value read at index 53, which goes to the constructor parameter
        // identityHostname.
        var skyIdHostname: String? = null

        // Filled from index 54. Its key and the constructor parameter share the name
        // identityClientId.
        var identityClientId: Map<String, String>? = null

        var cookieManagement: Configurations.CookieManagement? = null

        var coreVideo: Configurations.CoreVideo? = null

        var channelGuideHoursOffset: Int? = 0

        var sps: Configurations.Sps? = null

        var spsEndpointHost: String? = null

        var localisationEndpoint: String? = null

        var abServiceFeatures: Configurations.AbServiceFeatures? = null

        var territory: String? = null

        var liveControlsMinimumWindowSeconds: Long? = 0L

        var nflConsent: Configurations.NflConsent? = null

        var atom: Configurations.Atom? = null

        var badging: Configurations.Badging? = null

        var numberedRailBackground: Configurations.NumberedRailBackground? = null

        // Duration is a reference type, so null is an acceptable placeholder in its reflective
        // slot, unlike the primitive Long locals.
        var minTimeWatchedVodChannelsBookmarkMillis: Duration? = null

        var personasFallbacks: Configurations.PersonasFallbacks? = null

        var freeTierRoadblock: Configurations.FreeTierRoadblock? = null

        var freeTierRoadblockV2: Configurations.FreeTierRoadblockV2? = null

        var immersiveHighlightsAutoScrollTimerMillis: Long? = 0L

        var flexForm: Configurations.FlexForm? = null

        var bingeMillisecondsBetweenEpisodes: Long? = 0L

        var medalEventIndicatorImage: String? = null

        var migrationNotificationEndTime: Long? = 0L

        // The local ends in Series, while the key and the constructor parameter end in Serie. Only
        // the key spelling affects matching.
        var bingeMillisecondsToMovieSeries: Long? = 0L

        var castSize: Configurations.CastSize? = null

        var search: Configurations.Search? = null

        var videoQualitySettings: List<Configurations.VideoQualityCapping>? = null

        var backend: Configurations.Backend? = null

        var lowBandwidthMode: Configurations.LowBandwidthMode? = null

        var asyncNotifications: Configurations.AsyncNotifications? = null

        var tileFallbackBackgroundImageUrl:
            Configurations.TileFallbackBackgroundImageUrl? =
            null

        var backgroundConfigRefreshIntervalMinutes: Long? = 0L

        var configRefreshIntervalMinutes: Long? = 0L

        var browse: Configurations.Browse? = null

        var bootstrapService: Configurations.BootstrapService? = null

        var endpointConfigs: Configurations.EndpointConfigs? = null

        var account: Configurations.Account? = null

        var products: Configurations.Products? = null

        var widgets: Configurations.Widgets? = null

        var auth: Configurations.Auth? = null

        var personalizedSearchIdKey: String? = null

        var channel: Configurations.Channel? = null

        var showcaseRailParallaxSensitivity: Int? = 0

        // Each element is one JSON object whose values are read as boxed Double, so an integral
        // number such as 18 arrives as 18.0.
        var parentalAgeRatings: List<Map<String, Double>>? = null

        var passiveOnHoldServiceSettings: Configurations.PassiveOnHoldServiceSettings? = null

        var samsungWebPurchaseUrl: String? = null

        var pdpAutoplayTimeoutMs: Int? = 0

        var pdpSocialSharing: Configurations.PdpSocialSharing? = null

        var publicProfileServiceKey: String? = null

        var purchaseMapping: Map<String, Configurations.ContentSegmentCategory>? = null

        var verticalVideo: Configurations.VerticalVideo? = null

        var gaming: Configurations.Gaming? = null

        // Fails unless the next token starts a JSON object. A top-level JSON null is rejected too,
        // since this adapter is not wrapped in nullSafe().
        reader.beginObject()
        // A key that repeats overwrites the earlier value, so the last one wins. Its bit is
        // already clear, so clearing it again changes nothing. An empty object leaves all four
        // masks fully set, and every property then goes through the reflective path with its
        // default.
        while (reader.hasNext()) {
            // selectName compares the next name with the pre-encoded options and consumes it on a
            // match, returning its index. On no match it returns -1 and leaves the name unread,
            // which is why the -1 branch must call skipName.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested arrays or objects,
                    // so the loop resumes at the next key. The skipName just before it throws
                    // instead if the reader was set to fail on unknown names, so under that
                    // setting an unknown key ends the read.
                    reader.skipValue()
                }
                // Index 0 clears bit 0 of mask0. 0xfffffffe.toInt() is -2, the inverse of 1 shl 0,
                // so mask0 goes from -1 to -2 the first time this key is seen and stays there on
                // repeats.
                0 -> {
                    minimumVersion = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "minimumVersion",
                            "minimumVersion",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Index 1 decodes through the shared stringAdapter. A null result throws the
                // JsonDataException built by Util.unexpectedNull, so this local is non-null by the
                // time bit 1 (0xfffffffd, -3) is cleared.
                1 -> {
                    forgottenProfilePinLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "forgottenProfilePinLink",
                            "forgottenProfilePinLink",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // Index 2 follows the same String pattern. Its mask 0xfffffffb is -5, the inverse
                // of 1 shl 2.
                2 -> {
                    hmacClientName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hmacClientName",
                            "hmacClientName",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // Index 3 is an Int read through intAdapter. The local is typed Int? only so it
                // can take the adapter's nullable return, and the elvis throw keeps it non-null.
                // Bit 3: 0xfffffff7 is -9.
                3 -> {
                    bookmarkPulseSeconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bookmarkPulseSeconds",
                            "bookmarkPulseSeconds",
                            reader
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // Index 4, bit 4 of mask0 (0xffffffef, -17). The value becomes the fifth
                // constructor argument on both paths.
                4 -> {
                    bookmarkService = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bookmarkService",
                            "bookmarkService",
                            reader
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                // Index 5 hands the whole nested object to userDetailsAdapter, which reads up to
                // that object's closing brace, so the loop continues at the next key of the outer
                // object. Bit 5: 0xffffffdf, -33.
                5 -> {
                    userDetails = userDetailsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userDetails",
                            "userDetails",
                            reader
                        )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                // Index 6 reuses longAdapter, the same instance as index 0. A key spelled in any
                // other way falls into the -1 branch and is skipped, so this property then keeps
                // its default. Bit 6 is -65.
                6 -> {
                    checkSLEEventStageBeforePlayingTimeoutMilisec =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "checkSLEEventStageBeforePlayingTimeoutMilisec",
                                "checkSLEEventStageBeforePlayingTimeoutMilisec",
                                reader
                            )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                // Index 7 clears bit 7 (0xffffff7f, -129), the top bit of the lowest byte of
                // mask0.
                7 -> {
                    personalisationEndpoints =
                        personalisationEndpointsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "personalisationEndpoints",
                                "personalisationEndpoints",
                                reader
                            )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // Index 8 starts the second byte of mask0: 0xfffffeff is -257, which clears 1 shl
                // 8 = 256.
                8 -> {
                    device = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "device",
                            "device",
                            reader
                        )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                // Index 9, bit 9 (0xfffffdff, -513). The order of keys in the JSON has no effect;
                // only the index that selectName returns decides which bit is cleared.
                9 -> {
                    signUpAuthCodeUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "signUpAuthCodeUrl",
                            "signUpAuthCodeUrl",
                            reader
                        )
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                // An empty JSON array decodes to a non-null empty list, so it counts as present:
                // bit 10 (-1025) is cleared and the declared default is not used.
                10 -> {
                    signUpSupportedConsentOptions =
                        stringListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "signUpSupportedConsentOptions",
                                "signUpSupportedConsentOptions",
                                reader
                            )
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                // Index 11, bit 11 (0xfffff7ff, -2049). An exception inside colorsAdapter
                // propagates straight out of fromJson, and no partial Configurations is returned.
                11 -> {
                    colors = colorsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "colors",
                            "colors",
                            reader
                        )
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                // Index 12, bit 12 (0xffffefff, -4097).
                12 -> {
                    localisationServiceFeatures =
                        localisationServiceFeaturesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "localisationServiceFeatures",
                                "localisationServiceFeatures",
                                reader
                            )
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                // Index 13 uses the same bit number in mask0 that index 45 uses in mask1, since 45
                // - 32 = 13, which is why 0xffffdfff appears in both branches.
                13 -> {
                    shortformVideoTypes =
                        shortformVideoTypesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "shortformVideoTypes",
                                "shortformVideoTypes",
                                reader
                            )
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                // Index 14, bit 14 (0xffffbfff, -16385).
                14 -> {
                    languageMappings = languageMappingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "languageMappings",
                            "languageMappings",
                            reader
                        )
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                // Index 15, bit 15 (0xffff7fff, -32769), which ends the second byte of mask0.
                15 -> {
                    imageOptimization = imageOptimizationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "imageOptimization",
                            "imageOptimization",
                            reader
                        )
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                // Index 16 opens the upper half of mask0: 0xfffeffff clears 1 shl 16 = 65536.
                16 -> {
                    bookmarkUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bookmarkUrl",
                            "bookmarkUrl",
                            reader
                        )
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                // Index 17 matches a key ending in uppercase ID but stores into a local ending in
                // Id, and both error-message arguments use the key spelling. Bit 17 is 0xfffdffff.
                17 -> {
                    chromecastApplicationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chromecastApplicationID",
                            "chromecastApplicationID",
                            reader
                        )
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                // Util.unexpectedNull reports its first argument as the property name and its
                // second as the JSON name, and here the two strings differ, so a null-value error
                // shows both. Bit 18: 0xfffbffff.
                18 -> {
                    chromecastTestApplicationIds =
                        chromecastTestApplicationsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "chromecastApplicationIds",
                                "chromecastTestApplicationIDs",
                                reader
                            )
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                // Index 19, bit 19 (0xfff7ffff, -524289).
                19 -> {
                    chromecast = chromecastAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chromecast",
                            "chromecast",
                            reader
                        )
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                // Index 20, bit 20 (0xffefffff, -1048577).
                20 -> {
                    enablePlayCTA = enablePlayCTAAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "enablePlayCTA",
                            "enablePlayCTA",
                            reader
                        )
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                // Index 21 is a Long, so a fractional or out-of-range number fails inside
                // longAdapter before the elvis is reached. Bit 21: 0xffdfffff.
                21 -> {
                    slePdpEditorModeMSThreshold = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "slePdpEditorModeMSThreshold",
                            "slePdpEditorModeMSThreshold",
                            reader
                        )
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                // Indexes 22 to 25 are four Ints read through the one intAdapter, clearing bits 22
                // to 25 with 0xffbfffff, 0xff7fffff, 0xfeffffff and 0xfdffffff.
                22 -> {
                    contentAvailabilityMaxLimit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "contentAvailabilityMaxLimit",
                            "contentAvailabilityMaxLimit",
                            reader
                        )
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                // Bit 23 of mask0 (0xff7fffff, -8388609).
                23 -> {
                    contentAvailabilityMaxLimitFreeOffer =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "contentAvailabilityMaxLimitFreeOffer",
                                "contentAvailabilityMaxLimitFreeOffer",
                                reader
                            )
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                // Bit 24 starts the top byte of mask0: 0xfeffffff clears 1 shl 24 = 16777216.
                24 -> {
                    contentAvailabilityLimit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "contentAvailabilityLimit",
                            "contentAvailabilityLimit",
                            reader
                        )
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                // Bit 25 of mask0 (0xfdffffff, -33554433).
                25 -> {
                    contentAvailabilityLimitFreeOffer =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "contentAvailabilityLimitFreeOffer",
                                "contentAvailabilityLimitFreeOffer",
                                reader
                            )
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                // Index 26, bit 26 (0xfbffffff).
                26 -> {
                    deleteAccountUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "deleteAccountUrl",
                            "deleteAccountUrl",
                            reader
                        )
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                // Index 27, bit 27 (0xf7ffffff). This is the single-object homepage property, and
                // index 28 holds the list form.
                27 -> {
                    homepageSegments = homepageSegmentsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "homepageSegments",
                            "homepageSegments",
                            reader
                        )
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                // Index 28 has no null check. A JSON null stores null and still clears bit 28
                // (0xefffffff), so the constructor gets an explicit null. Only a missing key
                // leaves the bit set and yields the declared default.
                28 -> {
                    homepageSegmentsV2 = homepageSegmentsV2ListAdapter.fromJson(reader)

                    mask0 = mask0 and 0xefffffff.toInt()
                }
                // Index 29, bit 29 (0xdfffffff, -536870913).
                29 -> {
                    storeUrl = storeUrlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "storeUrl",
                            "storeUrl",
                            reader
                        )
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                // Index 30, bit 30 (0xbfffffff, -1073741825).
                30 -> {
                    ovpPartnersManagerEndpoints =
                        ovpPartnersManagerEndpointsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ovpPartnersManagerEndpoints",
                                "ovpPartnersManagerEndpoints",
                                reader
                            )
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                // Index 31 is the last one tracked by mask0. After the loop mask0 keeps only the
                // bits of absent indexes 0 to 31, and it is 0 when all 32 appeared.
                31 -> {
                    rottenTomatoesFreshMinimumValue =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "rottenTomatoesFreshMinimumValue",
                                "rottenTomatoesFreshMinimumValue",
                                reader
                            )

                    // 0x7fffffff fits in an Int as Int.MAX_VALUE, 2147483647, so it needs no
                    // toInt(). And-ing with it clears only the sign bit, bit 31.
                    mask0 = mask0 and 0x7fffffff
                }
                // Index 32 moves to mask1 at bit 0, since 32 / 32 = 1 and 32 % 32 = 0, so the
                // literal pattern restarts at 0xfffffffe.
                32 -> {
                    profiles = profilesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "profiles",
                            "profiles",
                            reader
                        )
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                // Index 33 clears mask1 bit 1 (-3).
                33 -> {
                    entitySearchServiceUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "entitySearchServiceUrl",
                            "entitySearchServiceUrl",
                            reader
                        )
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                // Index 34 clears mask1 bit 2 (0xfffffffb).
                34 -> {
                    entitySearchLimit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "entitySearchLimit",
                            "entitySearchLimit",
                            reader
                        )
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                // Index 35 clears mask1 bit 3 (0xfffffff7).
                35 -> {
                    minRatingPercentageValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "minRatingPercentageValue",
                            "minRatingPercentageValue",
                            reader
                        )
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                // Index 36 clears mask1 bit 4 (0xffffffef).
                36 -> {
                    platform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "platform",
                            "platform",
                            reader
                        )
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                // Index 37 clears mask1 bit 5 (0xffffffdf).
                37 -> {
                    hmacAlgoVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "hmacAlgoVersion",
                            "hmacAlgoVersion",
                            reader
                        )
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                // Indexes 38 and 39 are Longs that share longAdapter and clear bits 6 and 7 of
                // mask1.
                38 -> {
                    minExpirationDisplayTimeInMinutes =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "minExpirationDisplayTimeInMinutes",
                                "minExpirationDisplayTimeInMinutes",
                                reader
                            )
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                // Bit 7 of mask1 (0xffffff7f, -129).
                39 -> {
                    minExpirationDisplayTimeInMinutesFreeOffer =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "minExpirationDisplayTimeInMinutesFreeOffer",
                                "minExpirationDisplayTimeInMinutesFreeOffer",
                                reader
                            )
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                // Index 40 clears mask1 bit 8, since 40 - 32 = 8, hence 0xfffffeff.
                40 -> {
                    player = playerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "player",
                            "player",
                            reader
                        )
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                // Index 41 clears mask1 bit 9 (0xfffffdff).
                41 -> {
                    convivaPlayerName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "convivaPlayerName",
                            "convivaPlayerName",
                            reader
                        )
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                // Index 42 clears mask1 bit 10 (0xfffffbff).
                42 -> {
                    pcms = pcmsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pcms",
                            "pcms",
                            reader
                        )
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                // The lowercase key clientSdk is what selectName matches and what toJson writes,
                // though the constructor parameter is clientSDK. Bit 11 of mask1.
                43 -> {
                    clientSdk = clientSdkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "clientSdk",
                            "clientSdk",
                            reader
                        )
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                // Index 44 clears mask1 bit 12 (0xffffefff).
                44 -> {
                    location = locationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "location",
                            "location",
                            reader
                        )
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                // As with index 28, a null result is kept and the bit is still cleared, so a JSON
                // null gives the constructor null, while a missing key gives the declared default.
                45 -> {
                    vamBaseUrl = vamBaseUrlAdapter.fromJson(reader)

                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                // Index 46 clears mask1 bit 14 (0xffffbfff).
                46 -> {
                    inAppNotifications =
                        inAppNotificationsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "inAppNotifications",
                                "inAppNotifications",
                                reader
                            )
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                // Index 47 clears mask1 bit 15 (0xffff7fff).
                47 -> {
                    impressionsTracking =
                        impressionsTrackingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "impressionsTracking",
                                "impressionsTracking",
                                reader
                            )
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                // Index 48 is a Long and clears mask1 bit 16 (0xfffeffff).
                48 -> {
                    spinnerOverlayMsDelay = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "spinnerOverlayMsDelay",
                            "spinnerOverlayMsDelay",
                            reader
                        )
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                // Index 49 clears mask1 bit 17 (0xfffdffff).
                49 -> {
                    cvsdk = cvsdkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cvsdk",
                            "cvsdk",
                            reader
                        )
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                // Index 50 clears mask1 bit 18 (0xfffbffff).
                50 -> {
                    configVariant = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "configVariant",
                            "configVariant",
                            reader
                        )
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                // The value read here goes to the constructor parameter identityAuthCodeUrl, and
                // toJson reads it back from that property under this same key. Bit 19 of mask1.
                51 -> {
                    skyIdAuthCodeUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "skyIdAuthCodeUrl",
                            "skyIdAuthCodeUrl",
                            reader
                        )
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                // The first unexpectedNull argument differs from the key, which only changes the
                // error text. Bit 20 of mask1 (0xffefffff).
                52 -> {
                    resetPasswordUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "skyIdReset",
                            "resetPasswordUrl",
                            reader
                        )
                    mask1 = mask1 and 0xffefffff.toInt()
                }
                // The value goes to the identityHostname parameter. Bit 21 of mask1 (0xffdfffff).
                53 -> {
                    skyIdHostname = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "skyIdHostname",
                            "skyIdHostname",
                            reader
                        )
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                // stringMapAdapter decodes a JSON object of string values into a Map<String,
                // String>; an empty object gives an empty map and still counts as present. Bit 22
                // (0xffbfffff).
                54 -> {
                    identityClientId = stringMapAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "skyIdClientId",
                            "identityClientId",
                            reader
                        )
                    mask1 = mask1 and 0xffbfffff.toInt()
                }
                // Index 55 clears mask1 bit 23 (0xff7fffff).
                55 -> {
                    cookieManagement = cookieManagementAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cookieManagement",
                            "cookieManagement",
                            reader
                        )
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                // Index 56 clears mask1 bit 24 (0xfeffffff).
                56 -> {
                    coreVideo = coreVideoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "coreVideo",
                            "coreVideo",
                            reader
                        )
                    mask1 = mask1 and 0xfeffffff.toInt()
                }
                // Index 57 is an Int, and no range is checked here, so zero or negative values
                // reach the constructor as read. Bit 25 of mask1.
                57 -> {
                    channelGuideHoursOffset = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "channelGuideHoursOffset",
                            "channelGuideHoursOffset",
                            reader
                        )
                    mask1 = mask1 and 0xfdffffff.toInt()
                }
                // Index 58 clears mask1 bit 26 (0xfbffffff).
                58 -> {
                    sps = spsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sps",
                            "sps",
                            reader
                        )
                    mask1 = mask1 and 0xfbffffff.toInt()
                }
                // Index 59 clears mask1 bit 27 (0xf7ffffff).
                59 -> {
                    spsEndpointHost = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "spsEndpointHost",
                            "spsEndpointHost",
                            reader
                        )
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }
                // The first unexpectedNull argument is longer than the key, while matching uses
                // the key alone. Bit 28 of mask1 (0xefffffff).
                60 -> {
                    localisationEndpoint = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "localisationServiceEndpoint",
                            "localisationEndpoint",
                            reader
                        )
                    mask1 = mask1 and 0xefffffff.toInt()
                }
                // Index 61 clears mask1 bit 29 (0xdfffffff).
                61 -> {
                    abServiceFeatures =
                        abServiceFeaturesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "abServiceFeatures",
                                "abServiceFeatures",
                                reader
                            )
                    mask1 = mask1 and 0xdfffffff.toInt()
                }
                // Index 62 clears mask1 bit 30 (0xbfffffff).
                62 -> {
                    territory = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "territory",
                            "territory",
                            reader
                        )
                    mask1 = mask1 and 0xbfffffff.toInt()
                }
                // Index 63 is a Long and closes mask1 at bit 31.
                63 -> {
                    liveControlsMinimumWindowSeconds = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "liveControlsMinimumWindowSeconds",
                            "liveControlsMinimumWindowSeconds",
                            reader
                        )
                    // The same plain Int literal as for index 31. Once all of indexes 32 to 63
                    // appear, mask1 is 0.
                    mask1 = mask1 and 0x7fffffff
                }
                64 -> {
                    nflConsent = nflConsentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nflConsent",
                            "nflConsent",
                            reader
                        )
                    // Index 64 starts mask2 at bit 0; index 95 (channel) clears its top bit.
                    mask2 = mask2 and 0xfffffffe.toInt()
                }
                // Index 65 clears mask2 bit 1 (0xfffffffd).
                65 -> {
                    atom = atomAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "atom",
                            "atom",
                            reader
                        )
                    mask2 = mask2 and 0xfffffffd.toInt()
                }
                // Index 66 clears mask2 bit 2 (0xfffffffb).
                66 -> {
                    badging = badgingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "badging",
                            "badging",
                            reader
                        )
                    mask2 = mask2 and 0xfffffffb.toInt()
                }
                // Index 67 clears mask2 bit 3 (0xfffffff7).
                67 -> {
                    numberedRailBackground =
                        numberedRailBackgroundAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "numberedRailBackground",
                                "numberedRailBackground",
                                reader
                            )
                    mask2 = mask2 and 0xfffffff7.toInt()
                }
                // Index 68 reads through durationAdapter, so the qualified Duration adapter
                // decides how the JSON value becomes a Duration. Its first unexpectedNull argument
                // drops the Millis suffix. Bit 4 of mask2 (0xffffffef).
                68 -> {
                    minTimeWatchedVodChannelsBookmarkMillis =
                        durationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "minTimeWatchedVodChannelsBookmark",
                                "minTimeWatchedVodChannelsBookmarkMillis",
                                reader
                            )
                    mask2 = mask2 and 0xffffffef.toInt()
                }
                // Index 69 clears mask2 bit 5 (0xffffffdf).
                69 -> {
                    personasFallbacks =
                        personasFallbacksAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "personasFallbacks",
                                "personasFallbacks",
                                reader
                            )
                    mask2 = mask2 and 0xffffffdf.toInt()
                }
                // Index 70 clears mask2 bit 6 (0xffffffbf).
                70 -> {
                    freeTierRoadblock =
                        freeTierRoadblockAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "freeTierRoadblock",
                                "freeTierRoadblock",
                                reader
                            )
                    mask2 = mask2 and 0xffffffbf.toInt()
                }
                // Index 71 clears mask2 bit 7 (0xffffff7f).
                71 -> {
                    freeTierRoadblockV2 =
                        freeTierRoadblockV2Adapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "freeTierRoadblockV2",
                                "freeTierRoadblockV2",
                                reader
                            )
                    mask2 = mask2 and 0xffffff7f.toInt()
                }
                // Index 72 is a Long and clears mask2 bit 8 (0xfffffeff).
                72 -> {
                    immersiveHighlightsAutoScrollTimerMillis =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "immersiveHighlightsAutoScrollTimerMillis",
                                "immersiveHighlightsAutoScrollTimerMillis",
                                reader
                            )
                    mask2 = mask2 and 0xfffffeff.toInt()
                }
                // Index 73 clears mask2 bit 9 (0xfffffdff).
                73 -> {
                    flexForm = flexFormAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "flexForm",
                            "flexForm",
                            reader
                        )
                    mask2 = mask2 and 0xfffffdff.toInt()
                }
                // Index 74 is a Long and clears mask2 bit 10 (0xfffffbff).
                74 -> {
                    bingeMillisecondsBetweenEpisodes =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bingeMillisecondsBetweenEpisodes",
                                "bingeMillisecondsBetweenEpisodes",
                                reader
                            )
                    mask2 = mask2 and 0xfffffbff.toInt()
                }
                // Index 75 is a String and clears mask2 bit 11 (0xfffff7ff).
                75 -> {
                    medalEventIndicatorImage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "medalEventIndicatorImage",
                            "medalEventIndicatorImage",
                            reader
                        )
                    mask2 = mask2 and 0xfffff7ff.toInt()
                }
                // Index 76 is a Long and clears mask2 bit 12 (0xffffefff).
                76 -> {
                    migrationNotificationEndTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "migrationNotificationEndTime",
                            "migrationNotificationEndTime",
                            reader
                        )
                    mask2 = mask2 and 0xffffefff.toInt()
                }
                // The key and constructor parameter end in Serie, while the local and the first
                // error argument end in Series; only the key spelling matters for matching. Bit 13
                // of mask2 (0xffffdfff).
                77 -> {
                    bingeMillisecondsToMovieSeries = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bingeMillisecondsToMovieSeries",
                            "bingeMillisecondsToMovieSerie",
                            reader
                        )
                    mask2 = mask2 and 0xffffdfff.toInt()
                }
                // Index 78 clears mask2 bit 14 (0xffffbfff).
                78 -> {
                    castSize = castSizeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "castSize",
                            "castSize",
                            reader
                        )
                    mask2 = mask2 and 0xffffbfff.toInt()
                }
                // Index 79 clears mask2 bit 15 (0xffff7fff).
                79 -> {
                    search = searchAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "search",
                            "search",
                            reader
                        )
                    mask2 = mask2 and 0xffff7fff.toInt()
                }
                // Index 80 is a list, so an empty array counts as present, and it clears mask2 bit
                // 16 (0xfffeffff).
                80 -> {
                    videoQualitySettings =
                        videoQualityCappingListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "videoQualitySettings",
                                "videoQualitySettings",
                                reader
                            )
                    mask2 = mask2 and 0xfffeffff.toInt()
                }
                // Index 81 clears mask2 bit 17 (0xfffdffff).
                81 -> {
                    backend = backendAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "backend",
                            "backend",
                            reader
                        )
                    mask2 = mask2 and 0xfffdffff.toInt()
                }
                // Index 82 clears mask2 bit 18 (0xfffbffff).
                82 -> {
                    lowBandwidthMode = lowBandwidthModeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "lowBandwidthMode",
                            "lowBandwidthMode",
                            reader
                        )
                    mask2 = mask2 and 0xfffbffff.toInt()
                }
                // Index 83 clears mask2 bit 19 (0xfff7ffff).
                83 -> {
                    asyncNotifications =
                        asyncNotificationsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "asyncNotifications",
                                "asyncNotifications",
                                reader
                            )
                    mask2 = mask2 and 0xfff7ffff.toInt()
                }
                // Index 84 clears mask2 bit 20 (0xffefffff).
                84 -> {
                    tileFallbackBackgroundImageUrl =
                        tileFallbackBackgroundImageUrlAdapter.fromJson(
                            reader
                        )
                            ?: throw Util.unexpectedNull(
                                "tileFallbackBackgroundImageUrl",
                                "tileFallbackBackgroundImageUrl",
                                reader
                            )
                    mask2 = mask2 and 0xffefffff.toInt()
                }
                // Indexes 85 and 86 are Longs read through longAdapter and clear mask2 bits 21 and
                // 22.
                85 -> {
                    backgroundConfigRefreshIntervalMinutes =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "backgroundConfigRefreshIntervalMinutes",
                                "backgroundConfigRefreshIntervalMinutes",
                                reader
                            )
                    mask2 = mask2 and 0xffdfffff.toInt()
                }
                // Index 86 clears mask2 bit 22 (0xffbfffff).
                86 -> {
                    configRefreshIntervalMinutes =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "configRefreshIntervalMinutes",
                                "configRefreshIntervalMinutes",
                                reader
                            )
                    mask2 = mask2 and 0xffbfffff.toInt()
                }
                // Index 87 clears mask2 bit 23 (0xff7fffff).
                87 -> {
                    browse = browseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "browse",
                            "browse",
                            reader
                        )
                    mask2 = mask2 and 0xff7fffff.toInt()
                }
                // Index 88 clears mask2 bit 24 (0xfeffffff).
                88 -> {
                    bootstrapService = bootstrapServiceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bootstrapService",
                            "bootstrapService",
                            reader
                        )
                    mask2 = mask2 and 0xfeffffff.toInt()
                }
                // Index 89 clears mask2 bit 25 (0xfdffffff).
                89 -> {
                    endpointConfigs = endpointConfigsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "endpointConfigs",
                            "endpointConfigs",
                            reader
                        )
                    mask2 = mask2 and 0xfdffffff.toInt()
                }
                // Index 90 clears mask2 bit 26 (0xfbffffff).
                90 -> {
                    account = accountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "account",
                            "account",
                            reader
                        )
                    mask2 = mask2 and 0xfbffffff.toInt()
                }
                // Index 91 clears mask2 bit 27 (0xf7ffffff).
                91 -> {
                    products = productsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "products",
                            "products",
                            reader
                        )
                    mask2 = mask2 and 0xf7ffffff.toInt()
                }
                // Index 92 clears mask2 bit 28 (0xefffffff).
                92 -> {
                    widgets = widgetsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "widgets",
                            "widgets",
                            reader
                        )
                    mask2 = mask2 and 0xefffffff.toInt()
                }
                // Index 93 clears mask2 bit 29 (0xdfffffff).
                93 -> {
                    auth = authAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "auth",
                            "auth",
                            reader
                        )
                    mask2 = mask2 and 0xdfffffff.toInt()
                }
                94 -> {
                    personalizedSearchIdKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "personalizedSearchIdKey",
                            "personalizedSearchIdKey",
                            reader
                        )
                    // Index 94 clears bit 30 of mask2.
                    mask2 = mask2 and 0xbfffffff.toInt()
                }
                // Once this last mask2 bit is cleared along with indexes 64 to 94, mask2 reaches
                // 0.
                95 -> {
                    channel = channelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "channel",
                            "channel",
                            reader
                        )
                    mask2 = mask2 and 0x7fffffff
                }
                // Index 96 starts mask3 at bit 0, since 96 / 32 = 3 and 96 % 32 = 0. mask3 only
                // ever has bits 0 to 9 cleared.
                96 -> {
                    showcaseRailParallaxSensitivity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showcaseRailParallaxSensitivity",
                            "showcaseRailParallaxSensitivity",
                            reader
                        )
                    mask3 = mask3 and 0xfffffffe.toInt()
                }
                // Index 97 clears mask3 bit 1 (0xfffffffd). An empty outer array decodes to a
                // non-null empty list and counts as present.
                97 -> {
                    parentalAgeRatings = parentalAgeRatingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "parentalAgeRatings",
                            "parentalAgeRatings",
                            reader
                        )
                    mask3 = mask3 and 0xfffffffd.toInt()
                }
                // Index 98 clears mask3 bit 2 (0xfffffffb).
                98 -> {
                    passiveOnHoldServiceSettings = passiveOnHoldServiceSettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "passiveOnHoldServiceSettings",
                            "passiveOnHoldServiceSettings",
                            reader
                        )
                    mask3 = mask3 and 0xfffffffb.toInt()
                }
                // Index 99 clears mask3 bit 3 (0xfffffff7).
                99 -> {
                    samsungWebPurchaseUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "samsungWebPurchaseUrl",
                            "samsungWebPurchaseUrl",
                            reader
                        )
                    mask3 = mask3 and 0xfffffff7.toInt()
                }
                // Index 100 is an Int and clears mask3 bit 4 (0xffffffef).
                100 -> {
                    pdpAutoplayTimeoutMs = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pdpAutoplayTimeoutMs",
                            "pdpAutoplayTimeoutMs",
                            reader
                        )
                    mask3 = mask3 and 0xffffffef.toInt()
                }
                // Index 101 clears mask3 bit 5 (0xffffffdf).
                101 -> {
                    pdpSocialSharing = pdpSocialSharingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pdpSocialSharing",
                            "pdpSocialSharing",
                            reader
                        )
                    mask3 = mask3 and 0xffffffdf.toInt()
                }
                // Index 102 clears mask3 bit 6 (0xffffffbf).
                102 -> {
                    publicProfileServiceKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "publicProfileServiceKey",
                            "publicProfileServiceKey",
                            reader
                        )
                    mask3 = mask3 and 0xffffffbf.toInt()
                }
                // Index 103 is a Map and clears mask3 bit 7 (0xffffff7f).
                103 -> {
                    purchaseMapping = purchaseMappingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "purchaseMapping",
                            "purchaseMapping",
                            reader
                        )
                    mask3 = mask3 and 0xffffff7f.toInt()
                }
                // Index 104 clears mask3 bit 8 (0xfffffeff).
                104 -> {
                    verticalVideo = verticalVideoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "verticalVideo",
                            "verticalVideo",
                            reader
                        )
                    mask3 = mask3 and 0xfffffeff.toInt()
                }
                // Index 105, the last option, clears bit 9 (0xfffffdff, -513). With bits 0 to 9
                // all clear, mask3 equals 0xfffffc00 as an Int, which is -1024.
                105 -> {
                    gaming = gamingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "gaming",
                            "gaming",
                            reader
                        )
                    mask3 = mask3 and 0xfffffdff.toInt()
                }
            }
        }
        // Reached only after hasNext returns false, so every key has been read or skipped. An
        // exception from a delegate above leaves before this point, with the object still open in
        // the reader.
        reader.endObject()
        // All 106 properties present: only the unused bits 10 to 31 of mask3 remain set.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == 0xfffffc00.toInt()) {
            // Every !! on this path succeeds, because each bit is cleared only after its branch
            // stored a value that passed the elvis throw. Indexes 28 and 45 have no throw and are
            // passed without !!. Arguments are named, so their order here is free, unlike the
            // positional call below.
            return Configurations(
                minimumVersion = minimumVersion!!,
                forgottenProfilePinLink = forgottenProfilePinLink!!,
                hmacClientName = hmacClientName!!,
                bookmarkPulseSeconds = bookmarkPulseSeconds!!,
                bookmarkService = bookmarkService!!,
                userDetails = userDetails!!,
                checkSLEEventStageBeforePlayingTimeoutMilisec =
                    checkSLEEventStageBeforePlayingTimeoutMilisec!!,
                personalisationEndpoints = personalisationEndpoints!!,
                device = device!!,
                signUpAuthCodeUrl = signUpAuthCodeUrl!!,
                signUpSupportedConsentOptions =
                    signUpSupportedConsentOptions!!,
                colors = colors!!,
                localisationServiceFeatures =
                    localisationServiceFeatures!!,
                shortformVideoTypes = shortformVideoTypes!!,
                languageMappings = languageMappings!!,
                imageOptimization = imageOptimization!!,
                bookmarkUrl = bookmarkUrl!!,
                chromecastApplicationID = chromecastApplicationId!!,
                chromecastTestApplicationIDs = chromecastTestApplicationIds!!,
                chromecast = chromecast!!,
                enablePlayCTA = enablePlayCTA!!,
                slePdpEditorModeMSThreshold =
                    slePdpEditorModeMSThreshold!!,
                contentAvailabilityMaxLimit = contentAvailabilityMaxLimit!!,
                contentAvailabilityMaxLimitFreeOffer =
                    contentAvailabilityMaxLimitFreeOffer!!,
                contentAvailabilityLimit = contentAvailabilityLimit!!,
                contentAvailabilityLimitFreeOffer =
                    contentAvailabilityLimitFreeOffer!!,
                deleteAccountUrl = deleteAccountUrl!!,
                homepageSegments = homepageSegments!!,
                homepageSegmentsV2 = homepageSegmentsV2,
                storeUrl = storeUrl!!,
                ovpPartnersManagerEndpoints = ovpPartnersManagerEndpoints!!,
                rottenTomatoesFreshMinimumValue = rottenTomatoesFreshMinimumValue!!,
                profiles = profiles!!,
                entitySearchServiceUrl = entitySearchServiceUrl!!,
                entitySearchLimit = entitySearchLimit!!,
                minRatingPercentageValue = minRatingPercentageValue!!,
                platform = platform!!,
                hmacAlgoVersion = hmacAlgoVersion!!,
                minExpirationDisplayTimeInMinutes =
                    minExpirationDisplayTimeInMinutes!!,
                minExpirationDisplayTimeInMinutesFreeOffer =
                    minExpirationDisplayTimeInMinutesFreeOffer!!,
                player = player!!,
                convivaPlayerName = convivaPlayerName!!,
                pcms = pcms!!,
                clientSDK = clientSdk!!,
                location = location!!,
                vamBaseUrl = vamBaseUrl,
                inAppNotifications = inAppNotifications!!,
                impressionsTracking = impressionsTracking!!,
                spinnerOverlayMsDelay = spinnerOverlayMsDelay!!,
                cvsdk = cvsdk!!,
                configVariant = configVariant!!,
                identityAuthCodeUrl = skyIdAuthCodeUrl!!,
                resetPasswordUrl = resetPasswordUrl!!,
                identityHostname = skyIdHostname!!,
                identityClientId = identityClientId!!,
                cookieManagement = cookieManagement!!,
                coreVideo = coreVideo!!,
                channelGuideHoursOffset = channelGuideHoursOffset!!,
                sps = sps!!,
                spsEndpointHost = spsEndpointHost!!,
                localisationEndpoint = localisationEndpoint!!,
                abServiceFeatures = abServiceFeatures!!,
                territory = territory!!,
                liveControlsMinimumWindowSeconds = liveControlsMinimumWindowSeconds!!,
                nflConsent = nflConsent!!,
                atom = atom!!,
                badging = badging!!,
                numberedRailBackground = numberedRailBackground!!,
                minTimeWatchedVodChannelsBookmarkMillis = minTimeWatchedVodChannelsBookmarkMillis!!,
                personasFallbacks = personasFallbacks!!,
                freeTierRoadblock = freeTierRoadblock!!,
                freeTierRoadblockV2 = freeTierRoadblockV2!!,
                immersiveHighlightsAutoScrollTimerMillis = immersiveHighlightsAutoScrollTimerMillis!!,
                flexForm = flexForm!!,
                bingeMillisecondsBetweenEpisodes = bingeMillisecondsBetweenEpisodes!!,
                medalEventIndicatorImage = medalEventIndicatorImage!!,
                migrationNotificationEndTime = migrationNotificationEndTime!!,
                bingeMillisecondsToMovieSerie = bingeMillisecondsToMovieSeries!!,
                castSize = castSize!!,
                search = search!!,
                videoQualitySettings = videoQualitySettings!!,
                backend = backend!!,
                lowBandwidthMode = lowBandwidthMode!!,
                asyncNotifications = asyncNotifications!!,
                tileFallbackBackgroundImageUrl = tileFallbackBackgroundImageUrl!!,
                backgroundConfigRefreshIntervalMinutes = backgroundConfigRefreshIntervalMinutes!!,
                configRefreshIntervalMinutes = configRefreshIntervalMinutes!!,
                browse = browse!!,
                bootstrapService = bootstrapService!!,
                endpointConfigs = endpointConfigs!!,
                account = account!!,
                products = products!!,
                widgets = widgets!!,
                auth = auth!!,
                personalizedSearchIdKey = personalizedSearchIdKey!!,
                channel = channel!!,
                showcaseRailParallaxSensitivity = showcaseRailParallaxSensitivity!!,
                parentalAgeRatings = parentalAgeRatings!!,
                passiveOnHoldServiceSettings = passiveOnHoldServiceSettings!!,
                samsungWebPurchaseUrl = samsungWebPurchaseUrl!!,
                pdpAutoplayTimeoutMs = pdpAutoplayTimeoutMs!!,
                pdpSocialSharing = pdpSocialSharing!!,
                publicProfileServiceKey = publicProfileServiceKey!!,
                purchaseMapping = purchaseMapping!!,
                verticalVideo = verticalVideo!!,
                gaming = gaming!!,
            )
        }
        // Reading the volatile field once into a local keeps the null check and the later use on
        // the same value.
        var localConstructor: Constructor<Configurations>? = cachedConstructor
        // Only reads that miss a key reach this lookup, and later ones reuse the cached result.
        // Two threads can both find null and both look the constructor up; each gets an equivalent
        // Constructor, and the later write wins.
        if (localConstructor == null) {
            // The parameter list must match the Kotlin default-arguments constructor of
            // Configurations exactly. It is the 106 property types in option order, then one Int
            // mask per 32 parameters (four for 106), then the marker class. Long::class.java and
            // Int::class.java here are the primitive long and int, which is why the numeric locals
            // must never be null. Any change to the Configurations constructor, in order, count or
            // types, has to be mirrored here. A mismatch throws NoSuchMethodException at the first
            // read that misses a key, not when the adapter is created.
            localConstructor = Configurations::class.java.getDeclaredConstructor(
                Long::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Configurations.UserDetails::class.java,
                Long::class.java,
                Configurations.PersonalisationEndpoints::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Configurations.Colors::class.java,
                Configurations.LocalisationServiceFeatures::class.java,
                Configurations.ShortformVideoTypes::class.java,
                Configurations.LanguageMappings::class.java,
                Configurations.ImageOptimization::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Configurations.Chromecast::class.java,
                Configurations.EnablePlayCTA::class.java,
                Long::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                Configurations.HomepageSegments::class.java,
                List::class.java,
                Configurations.StoreUrl::class.java,
                Configurations.OvpPartnersManagerEndpoints::class.java,
                Int::class.java,
                Configurations.Profiles::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                Long::class.java,
                Long::class.java,
                Configurations.Player::class.java,
                String::class.java,
                Configurations.PCMS::class.java,
                Configurations.ClientSDK::class.java,
                Configurations.Location::class.java,
                String::class.java,
                Configurations.InAppNotifications::class.java,
                Configurations.ImpressionsTracking::class.java,
                Long::class.java,
                Configurations.CVSDK::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Configurations.CookieManagement::class.java,
                Configurations.CoreVideo::class.java,
                Int::class.java,
                Configurations.Sps::class.java,
                String::class.java,
                String::class.java,
                Configurations.AbServiceFeatures::class.java,
                String::class.java,
                Long::class.java,
                Configurations.NflConsent::class.java,
                Configurations.Atom::class.java,
                Configurations.Badging::class.java,
                Configurations.NumberedRailBackground::class.java,
                Duration::class.java,
                Configurations.PersonasFallbacks::class.java,
                Configurations.FreeTierRoadblock::class.java,
                Configurations.FreeTierRoadblockV2::class.java,
                Long::class.java,
                Configurations.FlexForm::class.java,
                Long::class.java,
                String::class.java,
                Long::class.java,
                Long::class.java,
                Configurations.CastSize::class.java,
                Configurations.Search::class.java,
                List::class.java,
                Configurations.Backend::class.java,
                Configurations.LowBandwidthMode::class.java,
                Configurations.AsyncNotifications::class.java,
                Configurations.TileFallbackBackgroundImageUrl::class.java,
                Long::class.java,
                Long::class.java,
                Configurations.Browse::class.java,
                Configurations.BootstrapService::class.java,
                Configurations.EndpointConfigs::class.java,
                Configurations.Account::class.java,
                Configurations.Products::class.java,
                Configurations.Widgets::class.java,
                Configurations.Auth::class.java,
                String::class.java,
                Configurations.Channel::class.java,
                Int::class.java,
                List::class.java,
                Configurations.PassiveOnHoldServiceSettings::class.java,
                String::class.java,
                Int::class.java,
                Configurations.PdpSocialSharing::class.java,
                String::class.java,
                Map::class.java,
                Configurations.VerticalVideo::class.java,
                Configurations.Gaming::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )!!.also { cachedConstructor = it }
        }
        // The synthetic constructor evaluates the default for each parameter whose mask bit is set
        // and uses the passed value where the bit is clear. For example, JSON holding only
        // minimumVersion leaves mask0 at -2, so parameter 0 takes the decoded value and parameters
        // 1 to 105 take defaults. An exception thrown inside the Configurations constructor
        // arrives here wrapped in InvocationTargetException, while the direct path throws it as
        // is.
        return localConstructor.newInstance(
            minimumVersion,
            forgottenProfilePinLink,
            hmacClientName,
            bookmarkPulseSeconds,
            bookmarkService,
            userDetails,
            checkSLEEventStageBeforePlayingTimeoutMilisec,
            personalisationEndpoints,
            device,
            signUpAuthCodeUrl,
            signUpSupportedConsentOptions,
            colors,
            localisationServiceFeatures,
            shortformVideoTypes,
            languageMappings,
            imageOptimization,
            bookmarkUrl,
            chromecastApplicationId,
            chromecastTestApplicationIds,
            chromecast,
            enablePlayCTA,
            slePdpEditorModeMSThreshold,
            contentAvailabilityMaxLimit,
            contentAvailabilityMaxLimitFreeOffer,
            contentAvailabilityLimit,
            contentAvailabilityLimitFreeOffer,
            deleteAccountUrl,
            homepageSegments,
            homepageSegmentsV2,
            storeUrl,
            ovpPartnersManagerEndpoints,
            rottenTomatoesFreshMinimumValue,
            profiles,
            entitySearchServiceUrl,
            entitySearchLimit,
            minRatingPercentageValue,
            platform,
            hmacAlgoVersion,
            minExpirationDisplayTimeInMinutes,
            minExpirationDisplayTimeInMinutesFreeOffer,
            player,
            convivaPlayerName,
            pcms,
            clientSdk,
            location,
            vamBaseUrl,
            inAppNotifications,
            impressionsTracking,
            spinnerOverlayMsDelay,
            cvsdk,
            configVariant,
            skyIdAuthCodeUrl,
            resetPasswordUrl,
            skyIdHostname,
            identityClientId,
            cookieManagement,
            coreVideo,
            channelGuideHoursOffset,
            sps,
            spsEndpointHost,
            localisationEndpoint,
            abServiceFeatures,
            territory,
            liveControlsMinimumWindowSeconds,
            nflConsent,
            atom,
            badging,
            numberedRailBackground,
            minTimeWatchedVodChannelsBookmarkMillis,
            personasFallbacks,
            freeTierRoadblock,
            freeTierRoadblockV2,
            immersiveHighlightsAutoScrollTimerMillis,
            flexForm,
            bingeMillisecondsBetweenEpisodes,
            medalEventIndicatorImage,
            migrationNotificationEndTime,
            bingeMillisecondsToMovieSeries,
            castSize,
            search,
            videoQualitySettings,
            backend,
            lowBandwidthMode,
            asyncNotifications,
            tileFallbackBackgroundImageUrl,
            backgroundConfigRefreshIntervalMinutes,
            configRefreshIntervalMinutes,
            browse,
            bootstrapService,
            endpointConfigs,
            account,
            products,
            widgets,
            auth,
            personalizedSearchIdKey,
            channel,
            showcaseRailParallaxSensitivity,
            parentalAgeRatings,
            passiveOnHoldServiceSettings,
            samsungWebPurchaseUrl,
            pdpAutoplayTimeoutMs,
            pdpSocialSharing,
            publicProfileServiceKey,
            purchaseMapping,
            verticalVideo,
            gaming,
            mask0,
            mask1,
            mask2,
            mask3,
            null
        )
    }

    /**
     * Writes one object with all 106 keys in options order, each through the same delegate
     * fromJson uses, so every written key falls into its own branch when read back. No key is left
     * out because its value is null or equals a default.
     */
    override fun toJson(writer: JsonWriter, value: Configurations?) {
        if (value == null) {
            // Rejects null instead of writing a JSON null. An adapter wrapped with nullSafe()
            // writes the null itself and never calls this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name and value below must stay between this beginObject and the endObject at the
        // end, and JsonWriter expects each value inside an object to follow a name.
        writer.beginObject()
        writer.name("minimumVersion")
        // The Long property is boxed as it is passed in, and longAdapter writes it as a JSON
        // number.
        longAdapter.toJson(writer, value.minimumVersion)

        writer.name("forgottenProfilePinLink")
        stringAdapter.toJson(writer, value.forgottenProfilePinLink)

        writer.name("hmacClientName")
        stringAdapter.toJson(writer, value.hmacClientName)
        writer.name("bookmarkPulseSeconds")
        intAdapter.toJson(writer, value.bookmarkPulseSeconds)
        writer.name("bookmarkService")
        stringAdapter.toJson(writer, value.bookmarkService)
        writer.name("userDetails")
        userDetailsAdapter.toJson(writer, value.userDetails)
        writer.name("checkSLEEventStageBeforePlayingTimeoutMilisec")
        longAdapter.toJson(
            writer,
            value.checkSLEEventStageBeforePlayingTimeoutMilisec
        )
        writer.name("personalisationEndpoints")
        personalisationEndpointsAdapter.toJson(
            writer,
            value.personalisationEndpoints
        )
        writer.name("device")
        stringAdapter.toJson(writer, value.device)
        writer.name("signUpAuthCodeUrl")
        stringAdapter.toJson(writer, value.signUpAuthCodeUrl)
        writer.name("signUpSupportedConsentOptions")
        // An empty list is written as an empty array, which index 10 reads back as present.
        stringListAdapter.toJson(writer, value.signUpSupportedConsentOptions)
        writer.name("colors")
        colorsAdapter.toJson(writer, value.colors)
        writer.name("localisationServiceFeatures")
        localisationServiceFeaturesAdapter.toJson(
            writer,
            value.localisationServiceFeatures
        )
        writer.name("shortformVideoTypes")
        shortformVideoTypesAdapter.toJson(writer, value.shortformVideoTypes)
        writer.name("languageMappings")
        languageMappingsAdapter.toJson(writer, value.languageMappings)
        writer.name("imageOptimization")
        imageOptimizationAdapter.toJson(writer, value.imageOptimization)
        writer.name("bookmarkUrl")
        stringAdapter.toJson(writer, value.bookmarkUrl)
        // The key keeps the uppercase ID spelling that index 17 matches on read.
        writer.name("chromecastApplicationID")
        stringAdapter.toJson(writer, value.chromecastApplicationID)
        writer.name("chromecastTestApplicationIDs")
        chromecastTestApplicationsAdapter.toJson(
            writer,
            value.chromecastTestApplicationIDs
        )
        writer.name("chromecast")
        chromecastAdapter.toJson(writer, value.chromecast)
        writer.name("enablePlayCTA")
        enablePlayCTAAdapter.toJson(writer, value.enablePlayCTA)
        writer.name("slePdpEditorModeMSThreshold")
        longAdapter.toJson(writer, value.slePdpEditorModeMSThreshold)
        writer.name("contentAvailabilityMaxLimit")
        intAdapter.toJson(writer, value.contentAvailabilityMaxLimit)
        writer.name("contentAvailabilityMaxLimitFreeOffer")
        intAdapter.toJson(writer, value.contentAvailabilityMaxLimitFreeOffer)
        writer.name("contentAvailabilityLimit")
        intAdapter.toJson(writer, value.contentAvailabilityLimit)
        writer.name("contentAvailabilityLimitFreeOffer")
        intAdapter.toJson(writer, value.contentAvailabilityLimitFreeOffer)
        writer.name("deleteAccountUrl")
        stringAdapter.toJson(writer, value.deleteAccountUrl)
        writer.name("homepageSegments")
        homepageSegmentsAdapter.toJson(writer, value.homepageSegments)

        // homepageSegmentsV2 can be null, and it is still written under its key; index 28 on read
        // accepts that null.
        writer.name("homepageSegmentsV2")
        homepageSegmentsV2ListAdapter.toJson(
            writer,
            value.homepageSegmentsV2
        )

        writer.name("storeUrl")
        storeUrlAdapter.toJson(writer, value.storeUrl)
        writer.name("ovpPartnersManagerEndpoints")
        ovpPartnersManagerEndpointsAdapter.toJson(
            writer,
            value.ovpPartnersManagerEndpoints
        )
        writer.name("rottenTomatoesFreshMinimumValue")
        intAdapter.toJson(writer, value.rottenTomatoesFreshMinimumValue)
        writer.name("profiles")
        profilesAdapter.toJson(writer, value.profiles)
        writer.name("entitySearchServiceUrl")
        stringAdapter.toJson(writer, value.entitySearchServiceUrl)
        writer.name("entitySearchLimit")
        intAdapter.toJson(writer, value.entitySearchLimit)
        writer.name("minRatingPercentageValue")
        intAdapter.toJson(writer, value.minRatingPercentageValue)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("hmacAlgoVersion")
        stringAdapter.toJson(writer, value.hmacAlgoVersion)
        writer.name("minExpirationDisplayTimeInMinutes")
        longAdapter.toJson(writer, value.minExpirationDisplayTimeInMinutes)
        writer.name("minExpirationDisplayTimeInMinutesFreeOffer")
        longAdapter.toJson(
            writer,
            value.minExpirationDisplayTimeInMinutesFreeOffer
        )
        writer.name("player")
        playerAdapter.toJson(writer, value.player)
        writer.name("convivaPlayerName")
        stringAdapter.toJson(writer, value.convivaPlayerName)
        writer.name("pcms")
        pcmsAdapter.toJson(writer, value.pcms)
        writer.name("clientSdk")
        // The property is clientSDK, but the key stays lowercase so that it matches index 43 on
        // read.
        clientSdkAdapter.toJson(writer, value.clientSDK)

        writer.name("location")
        locationAdapter.toJson(writer, value.location)

        writer.name("vamBaseUrl")
        // Written even when null, through the separate vamBaseUrlAdapter; index 45 on read keeps
        // such a null.
        vamBaseUrlAdapter.toJson(writer, value.vamBaseUrl)

        writer.name("inAppNotifications")
        inAppNotificationsAdapter.toJson(writer, value.inAppNotifications)
        writer.name("impressionsTracking")
        impressionsTrackingAdapter.toJson(writer, value.impressionsTracking)
        writer.name("spinnerOverlayMsDelay")
        longAdapter.toJson(writer, value.spinnerOverlayMsDelay)
        writer.name("cvsdk")
        cvsdkAdapter.toJson(writer, value.cvsdk)
        writer.name("configVariant")
        stringAdapter.toJson(writer, value.configVariant)
        writer.name("skyIdAuthCodeUrl")
        // The value comes from identityAuthCodeUrl but goes under the key of index 51, so reading
        // and writing share one JSON name.
        stringAdapter.toJson(writer, value.identityAuthCodeUrl)
        writer.name("resetPasswordUrl")
        stringAdapter.toJson(writer, value.resetPasswordUrl)
        writer.name("skyIdHostname")
        // The value comes from identityHostname but goes under the key of index 53.
        stringAdapter.toJson(writer, value.identityHostname)
        writer.name("identityClientId")
        // Each map entry becomes one JSON name with a string value, the same shape index 54 reads.
        stringMapAdapter.toJson(writer, value.identityClientId)
        writer.name("cookieManagement")
        cookieManagementAdapter.toJson(writer, value.cookieManagement)
        writer.name("coreVideo")
        coreVideoAdapter.toJson(writer, value.coreVideo)
        writer.name("channelGuideHoursOffset")
        intAdapter.toJson(writer, value.channelGuideHoursOffset)
        writer.name("sps")
        spsAdapter.toJson(writer, value.sps)
        writer.name("spsEndpointHost")
        stringAdapter.toJson(writer, value.spsEndpointHost)
        writer.name("localisationEndpoint")
        stringAdapter.toJson(writer, value.localisationEndpoint)
        writer.name("abServiceFeatures")
        abServiceFeaturesAdapter.toJson(writer, value.abServiceFeatures)
        writer.name("territory")
        stringAdapter.toJson(writer, value.territory)
        writer.name("liveControlsMinimumWindowSeconds")
        longAdapter.toJson(
            writer,
            value.liveControlsMinimumWindowSeconds
        )
        writer.name("nflConsent")
        nflConsentAdapter.toJson(writer, value.nflConsent)
        writer.name("atom")
        atomAdapter.toJson(writer, value.atom)
        writer.name("badging")
        badgingAdapter.toJson(writer, value.badging)
        writer.name("numberedRailBackground")
        numberedRailBackgroundAdapter.toJson(
            writer,
            value.numberedRailBackground
        )
        writer.name("minTimeWatchedVodChannelsBookmarkMillis")
        // durationAdapter carries the DurationMillis qualifier, so the Duration is written in the
        // same encoding that index 68 reads.
        durationAdapter.toJson(
            writer,
            value.minTimeWatchedVodChannelsBookmarkMillis
        )
        writer.name("personasFallbacks")
        personasFallbacksAdapter.toJson(writer, value.personasFallbacks)
        writer.name("freeTierRoadblock")
        freeTierRoadblockAdapter.toJson(writer, value.freeTierRoadblock)
        writer.name("freeTierRoadblockV2")
        freeTierRoadblockV2Adapter.toJson(writer, value.freeTierRoadblockV2)
        writer.name("immersiveHighlightsAutoScrollTimerMillis")
        longAdapter.toJson(
            writer,
            value.immersiveHighlightsAutoScrollTimerMillis
        )
        writer.name("flexForm")
        flexFormAdapter.toJson(writer, value.flexForm)
        writer.name("bingeMillisecondsBetweenEpisodes")
        longAdapter.toJson(
            writer,
            value.bingeMillisecondsBetweenEpisodes
        )
        writer.name("medalEventIndicatorImage")
        stringAdapter.toJson(writer, value.medalEventIndicatorImage)
        writer.name("migrationNotificationEndTime")
        longAdapter.toJson(writer, value.migrationNotificationEndTime)
        writer.name("bingeMillisecondsToMovieSerie")
        // The key keeps the Serie spelling that index 77 matches, while the property shares that
        // spelling.
        longAdapter.toJson(writer, value.bingeMillisecondsToMovieSerie)
        writer.name("castSize")
        castSizeAdapter.toJson(writer, value.castSize)
        writer.name("search")
        searchAdapter.toJson(writer, value.search)
        writer.name("videoQualitySettings")
        videoQualityCappingListAdapter.toJson(
            writer,
            value.videoQualitySettings
        )
        writer.name("backend")
        backendAdapter.toJson(writer, value.backend)
        writer.name("lowBandwidthMode")
        lowBandwidthModeAdapter.toJson(writer, value.lowBandwidthMode)
        writer.name("asyncNotifications")
        asyncNotificationsAdapter.toJson(writer, value.asyncNotifications)
        writer.name("tileFallbackBackgroundImageUrl")
        tileFallbackBackgroundImageUrlAdapter.toJson(
            writer,
            value.tileFallbackBackgroundImageUrl
        )
        writer.name("backgroundConfigRefreshIntervalMinutes")
        longAdapter.toJson(
            writer,
            value.backgroundConfigRefreshIntervalMinutes
        )
        writer.name("configRefreshIntervalMinutes")
        longAdapter.toJson(
            writer,
            value.configRefreshIntervalMinutes
        )
        writer.name("browse")
        browseAdapter.toJson(writer, value.browse)
        writer.name("bootstrapService")
        bootstrapServiceAdapter.toJson(writer, value.bootstrapService)
        writer.name("endpointConfigs")
        endpointConfigsAdapter.toJson(writer, value.endpointConfigs)
        writer.name("account")
        accountAdapter.toJson(writer, value.account)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("widgets")
        widgetsAdapter.toJson(writer, value.widgets)
        writer.name("auth")
        authAdapter.toJson(writer, value.auth)
        writer.name("personalizedSearchIdKey")
        stringAdapter.toJson(writer, value.personalizedSearchIdKey)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("showcaseRailParallaxSensitivity")
        intAdapter.toJson(writer, value.showcaseRailParallaxSensitivity)
        writer.name("parentalAgeRatings")
        // Each map becomes a JSON object whose values are written by the boxed Double adapter
        // chosen in parentalAgeRatingsAdapter.
        parentalAgeRatingsAdapter.toJson(writer, value.parentalAgeRatings)
        writer.name("passiveOnHoldServiceSettings")
        passiveOnHoldServiceSettingsAdapter.toJson(writer, value.passiveOnHoldServiceSettings)
        writer.name("samsungWebPurchaseUrl")
        stringAdapter.toJson(writer, value.samsungWebPurchaseUrl)
        writer.name("pdpAutoplayTimeoutMs")
        intAdapter.toJson(writer, value.pdpAutoplayTimeoutMs)
        writer.name("pdpSocialSharing")
        pdpSocialSharingAdapter.toJson(writer, value.pdpSocialSharing)
        writer.name("publicProfileServiceKey")
        stringAdapter.toJson(writer, value.publicProfileServiceKey)
        writer.name("purchaseMapping")
        // Map keys become JSON names, and each ContentSegmentCategory goes through the adapter
        // Moshi resolved for it.
        purchaseMappingAdapter.toJson(writer, value.purchaseMapping)
        writer.name("verticalVideo")
        verticalVideoAdapter.toJson(writer, value.verticalVideo)
        writer.name("gaming")
        gamingAdapter.toJson(writer, value.gaming)

        // Closes the object opened at the top. An exception from any delegate above leaves the
        // writer with the object still open.
        writer.endObject()
    }

    /**
     * buildString(36) sizes the builder in advance: 21 characters for "GeneratedJsonAdapter(", 14
     * for "Configurations" and 1 for the closing parenthesis make exactly 36.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("Configurations")
        append(')')
    }
}
