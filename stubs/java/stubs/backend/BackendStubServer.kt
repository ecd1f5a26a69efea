package stubs.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the app's own backend on this machine (127.0.0.1, a free port): app settings,
 * localisation, bootstrap and the other endpoints the app calls (accounts, personas, browse,
 * search, channel guide, plans, widgets). Each endpoint is a [BackendHandler] of its own file, listed in
 * [handlers] by path; answers are computed from the request.
 */
class BackendStubServer {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The territories where the service is offered; any other is answered as unavailable. */
    val territories: MutableSet<String> = linkedSetOf("GB", "IE", "US")

    /** How long each answer takes, as over a slow network. */
    @Volatile
    var latencyMillis: Long = 0

    /** Lowest app version (versionCode) the settings accept; a lower one must update. */
    @Volatile
    var minimumVersion: Long = 0

    /** The e-mail address of the account signed in on this backend; null when no one is. */
    @Volatile
    var signedInEmail: String? = null

    /** The accounts the server knows: e-mail address (lower case) -> password. */
    val accounts: MutableMap<String, String> = linkedMapOf()

    /** Failed sign-ins in a row per account (e-mail address, lower case); a success clears them. */
    val failedSignIns: MutableMap<String, Int> = linkedMapOf()

    /** After this many failed sign-ins in a row the account's next sign-in must solve a captcha. */
    @Volatile
    var captchaAfterFailedSignIns: Int = 3

    /** Whether a new account must solve a captcha before it is created. */
    @Volatile
    var captchaOnSignUp: Boolean = false

    /** The captchas handed out and not yet solved: captcha id -> its answer. */
    val captchas: MutableMap<String, String> = linkedMapOf()

    /**
     * Hands out a new captcha (a random five-character answer under a new id) as the backend's
     * authResult: {type: "Captcha", captcha, error}; [invalid]: the last answer was wrong.
     */
    fun captchaResult(invalid: Boolean): Map<String, Any?> {
        val id = java.util.UUID.randomUUID().toString()
        val answer = (1..5).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
        captchas[id] = answer
        val captcha = mapOf(
            "captchaId" to id,
            "captchaImage" to "${baseUrl}captcha/image/$id",
            "captchaAudio" to "${baseUrl}captcha/audio/$id",
        )
        return mapOf("type" to "Captcha", "captcha" to captcha, "error" to if (invalid) mapOf("errorCode" to "INVALID_CAPTCHA") else null)
    }

    /** Whether the request's captcha answers one handed out (each can be used once). */
    fun solvesCaptcha(json: Map<String, Any?>): Boolean {
        val id = json["captchaId"] as? String ?: return false
        val answer = json["captcha"] as? String ?: return false
        return captchas[id]?.equals(answer.trim(), ignoreCase = true) == true && captchas.remove(id) != null
    }

    /** The fields sign-up asks a new account for (the settings' profiles first-party data), e.g. "zipcode"; none: it asks for none. */
    val signUpDataCapture: MutableList<String> = mutableListOf()

    /** Whether sign-up asks for the account's viewing PIN (the settings name the viewing PIN template "viewing-pin"). */
    @Volatile
    var viewingPinOnSignUp: Boolean = false

    /** The user onboarding: how long its loading shows (seconds), the most titles it takes, and the titles picked. */
    @Volatile
    var onboardingLoadingTime: Int = 1

    @Volatile
    var onboardingMaxOptions: Int = 3

    val onboardingChoices: MutableList<String> = mutableListOf()

    /** The first-party data each account gave (PUT /account/first-party-data), by e-mail address. */
    val firstPartyData: MutableMap<String, Map<String, Any?>> = linkedMapOf()

    /** The accounts a password-reset e-mail was sent to, in order. */
    val passwordResetsSent: MutableList<String> = mutableListOf()

    /** The signed-in account's entitlements, name -> state; empty: it has paid for nothing. */
    val entitlements: MutableMap<String, String> = linkedMapOf()

    /** The account holder's persona's name once renamed; null: named after the e-mail address. */
    @Volatile
    var holderName: String? = null

    /** The id of the account holder's persona's avatar once chosen ([avatars]); null: none. */
    @Volatile
    var holderAvatar: String? = null

    /** Whether the account holder's persona plays the next video on its own. */
    @Volatile
    var holderAutoplay: Boolean = true

    /** The account holder's persona's PIN (null: none) and whether creating a profile asks for it. */
    @Volatile
    var holderPin: String? = null

    @Volatile
    var holderProtectCreatePersona: Boolean = false

    /** Whether the account holder's persona is eligible for the user onboarding (a new account's is, once signed up). */
    @Volatile
    var holderOnboardingEligible: Boolean = false

    /** The account holder's persona's data capture (year of birth, gender, zip code). */
    @Volatile
    var holderDataCapture: PersonasHandler.DataCapture = PersonasHandler.DataCapture()

    /** The genders a persona may tell (the settings' profiles data capture): value -> label. */
    val genders: MutableMap<String, String> = linkedMapOf(
        "female" to "Female", "male" to "Male", "non_binary" to "Non-binary", "undisclosed" to "Prefer not to say",
    )

    /** The ages a persona's year of birth may give (the settings' profiles data capture). */
    @Volatile
    var minAllowedAge: Int = 18

    @Volatile
    var maxAllowedAge: Int = 100

    /** The avatars a persona may take (GET /avatars). */
    val avatars: MutableList<AvatarsHandler.Avatar> = mutableListOf(
        AvatarsHandler.Avatar("avatar-blue", "#0000C2", "#467AFF", "#0000B4", "Originals", "Blue"),
        AvatarsHandler.Avatar("avatar-green", "#085E00", "#36F34C", "#106C00", "Originals", "Green"),
        AvatarsHandler.Avatar("avatar-red", "#5E0000", "#F3364C", "#6C0010", "Originals", "Red"),
    )

    /** The signed-in account's personas besides its holder's. */
    val personas: MutableList<PersonasHandler.Persona> = mutableListOf()

    /** The plans the server sells (the plan picker's cards). */
    val plans: MutableList<PlanPickerCardsHandler.Plan> = mutableListOf(
        PlanPickerCardsHandler.Plan("essential", "Essential", 4.99),
        PlanPickerCardsHandler.Plan("premium", "Premium", 9.99),
    )

    /** The add-ons the server sells (the add-on panel's cards). */
    val addOns: MutableList<PlanPickerCardsHandler.Plan> = mutableListOf(
        PlanPickerCardsHandler.Plan("sports-extra", "Sports Extra", 5.99),
    )

    /** The regional sports networks the server sells as add-ons, by the zip codes they serve. */
    val regionalNetworks: MutableList<RsnAddOnsHandler.Network> = mutableListOf(
        RsnAddOnsHandler.Network("rsn-east", "East Sports Network", 7.99, setOf('0', '1', '2')),
        RsnAddOnsHandler.Network("rsn-west", "West Sports Network", 7.99, setOf('8', '9')),
    )

    /** The A/B experiment the server runs and its variants; the first is the control. */
    val abExperiment: String = "home-rails"
    val abVariants: List<String> = listOf("control", "treatment")

    /** Further pages of the bootstrap menu after home (e.g. "movies": page "movies-<territory>", titled "Movies"). */
    val menuPages: MutableList<String> = mutableListOf()

    /** The titles the server's search finds, in the order it lists them. */
    val catalogue: MutableList<SearchHandler.Item> = mutableListOf(
        SearchHandler.Item("movie-1", "The Long Night", "MOVIE", "/movies/the-long-night"),
        SearchHandler.Item("series-1", "Night Shift", "SERIES", "/series/night-shift", episodesPerSeason = listOf(3, 2)),
        SearchHandler.Item(
            "movie-2", "Morning Light", "MOVIE", "/movies/morning-light",
            synopsis = "A lighthouse keeper's last summer on the island.",
        ),
    )

    /** The ids of the catalogue items on the watchlist, in the order they were added. */
    val watchlist: MutableSet<String> = linkedSetOf()

    /** The channels of the server's channel guide, in the guide's order. */
    val channels: MutableList<ChannelGuideHandler.Channel> = mutableListOf(
        ChannelGuideHandler.Channel("news-24", "News 24", listOf("World Tonight", "Business Hour")),
        ChannelGuideHandler.Channel("movies-1", "Movies One", listOf("The Long Night", "Morning Light"), slotMinutes = 120),
    )

    private val handlers: Map<String, BackendHandler> = mapOf(
        "/settings" to SettingsHandler(this),
        "/localisation" to LocalisationHandler(this),
        "/bootstrap" to BootstrapHandler(this),
        "/ab/experience" to AbExperienceHandler(this),
        "/widgets/" to WidgetHandler(),
        "/atom/audio-subtitle" to AudioSubtitleHandler(),
        "/account/public-profile" to PublicProfileHandler(this),
        "/account/user-details" to UserDetailsHandler(this),
        "/personas" to PersonasHandler(this),
        "POST /personas" to AddPersonaHandler(this),
        "PUT /personas/" to EditPersonaHandler(this),
        "/avatars" to AvatarsHandler(this),
        "GET /personas/" to SelectPersonaHandler(this),
        "DELETE /personas/" to DeletePersonaHandler(this),
        "/auth/signin" to SignInHandler(this),
        "/auth/signup" to SignUpHandler(this),
        "/auth/forgot-password" to ForgotPasswordHandler(this),
        "/auth/email" to EmailCheckHandler(this),
        "/account/first-party-data" to FirstPartyDataHandler(this),
        "/onboarding" to OnboardingHandler(this),
        "/captcha/image/" to CaptchaImageHandler(this),
        "/search" to SearchHandler(this),
        "/node/slug" to NodeBySlugHandler(this),
        "/watchlist" to WatchlistHandler(this),
        "PUT /watchlist/" to WatchlistHandler(this),
        "DELETE /watchlist/" to WatchlistHandler(this),
        "/browse/page/" to BrowsePageHandler(this),
        "/browse/rail/" to BrowseRailHandler(this),
        "/products/cards/plan-picker" to PlanPickerCardsHandler(this),
        "/products/cards/add-ons" to PlanPickerCardsHandler(this) { addOns },
        "/billing/rsn-add-ons" to RsnAddOnsHandler(this),
        "/billing/upsell" to UpsellHandler(this),
        "/channel-guide" to ChannelGuideHandler(this),
    )

    val baseUrl: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                if (latencyMillis > 0) TimeUnit.MILLISECONDS.sleep(latencyMillis)
                val path = exchange.requestURI.path
                val method = exchange.requestMethod
                val handler = handlers["$method $path"] ?: handlers["$method " + path.substringBeforeLast('/') + "/"]
                    ?: handlers[path] ?: handlers[path.substringBeforeLast('/') + "/"]
                if (handler == null) {
                    respond(exchange, 404, mapOf("error" to "NOT_FOUND", "path" to exchange.requestURI.path))
                } else {
                    val (status, body) = handler.handle(Request(exchange))
                    respond(exchange, status, body)
                }
            } catch (e: Exception) {
                respond(exchange, 500, mapOf("error" to "INTERNAL_ERROR", "message" to e.toString()))
            }
        }
    }

    fun start(): BackendStubServer = apply { server.start() }

    fun stop() {
        server.stop(0)
    }

    private fun respond(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = body as? ByteArray ?: gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (body is ByteArray) "image/png" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** What a handler reads of a request: its query parameters and headers. */
    class Request(private val exchange: HttpExchange) {
        val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { part ->
                val name = part.substringBefore('=')
                URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(part.substringAfter('=', ""), "UTF-8")
            }

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        val path: String get() = exchange.requestURI.path

        val method: String get() = exchange.requestMethod

        /** The request's body, read once. */
        val body: String by lazy { exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) } }

        /** The body as a JSON object (Gson: numbers as Double), empty when there is none. */
        fun json(): Map<String, Any?> =
            @Suppress("UNCHECKED_CAST")
            (body.takeIf { it.isNotBlank() }?.let { gson.fromJson(it, Map::class.java) } as Map<String, Any?>?).orEmpty()
    }

    private companion object {
        val gson: Gson = Gson()
    }
}

/** One endpoint: answers a request with an HTTP status and a JSON body (maps and lists). */
fun interface BackendHandler {
    fun handle(request: BackendStubServer.Request): Pair<Int, Any>
}
