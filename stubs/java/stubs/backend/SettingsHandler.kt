package stubs.backend

/**
 * Stand-in for the backend's GET /settings?platform=…&appVersion=…: the app settings of that platform. The configuration
 * version counts the settings documents served; "minimumVersion" is the server's, and the features
 * switched on are the server's, the same for every platform; the config names the roadblock, concurrency error and paywall widgets' slugs, the RSN add-ons and upsell endpoints, the paywall's images, the genders and ages a profile's data capture takes, the fields sign-up asks a new account for, the viewing PIN's template when sign-up asks for one, the auth journey's widget, the path of a node by slug and the video quality caps offered.
 */
class SettingsHandler(private val server: BackendStubServer) : BackendHandler {

    private var served = 0

    @Synchronized
    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val platform = request.query["platform"] ?: return 400 to mapOf("error" to "MISSING_PLATFORM")
        val appVersion = request.query["appVersion"]?.toLongOrNull() ?: return 400 to mapOf("error" to "MISSING_APP_VERSION")
        served++
        val features = mapOf(
            "entitlementValidation" to true,
            "mParticle" to false,
            "newRelicTelemetryReporting" to false,
        )
        return 200 to mapOf(
            "configurationVersion" to mapOf("forceLoad" to (appVersion < server.minimumVersion), "version" to served),
            "config" to mapOf(
                "platform" to platform,
                "minimumVersion" to server.minimumVersion,
                "appVersion" to appVersion,
                "atom" to mapOf(
                    "widget" to mapOf(
                        "noAccessRoadblock" to "no-access-roadblock",
                        "fixBillingRoadblock" to "fix-billing-roadblock",
                        "upsell" to mapOf("paywallBackgroundImages" to "paywall-background-images", "fallbackBackgroundImage" to "${server.baseUrl}images/paywallFallback.png"),
                        "authJourney" to "auth-journey",
                    ),
                ),
                "pcms" to mapOf("nodeBySlug" to mapOf("path" to "node/slug")),
                "clientSdk" to mapOf("billingV2" to mapOf("getRsnAddOnsEndpoint" to "billing/rsn-add-ons", "getUpsellEndpoint" to "billing/upsell")),
                "profiles" to mapOf(
                    "dataCapture" to mapOf(
                        "gender" to server.genders.map { (value, label) -> mapOf("value" to value, "label" to label) },
                        "minAllowedAge" to server.minAllowedAge,
                        "maxAllowedAge" to server.maxAllowedAge,
                    ),
                    "firstPartyDataCapture" to mapOf("minAllowedAge" to server.minAllowedAge, "maxAllowedAge" to server.maxAllowedAge),
                    "firstPartyData" to mapOf("signUp" to mapOf("requiredFields" to listOf(mapOf("elements" to server.signUpDataCapture.toList())))),
                ),
                "products" to mapOf(
                    "templates" to mapOf("concurrencyError" to mapOf("compact" to "concurrency-error", "medium" to "concurrency-error"), "paywall" to "paywall") +
                        if (server.viewingPinOnSignUp) mapOf("viewingPin" to mapOf("compact" to "viewing-pin", "medium" to "viewing-pin")) else emptyMap(),
                ),
                "videoQualitySettings" to listOf(
                    mapOf("name" to "Low", "description" to "Uses less data", "bitRateCeiling" to 1_500_000, "default" to false),
                    mapOf("name" to "Best", "description" to "", "bitRateCeiling" to 0, "default" to true),
                ),
            ),
            "features" to features,
            "chromecastConfig" to mapOf("config" to emptyMap<String, Any>(), "features" to emptyMap<String, Any>()),
        )
    }
}
