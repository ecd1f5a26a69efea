package stubs.backend

/**
 * Stand-in for the backend's GET /widgets/<slug>: the HTML widget of that slug, a page headed by the slug's words
 * ("terms-of-use" gives "Terms of use"); its accessibility text is the same heading. The slug
 * "rating-logos" is the rating logos widget instead, "paywall-background-images" the upsell paywall's images; "help" is the settings help list widget
 * (its [helpArticles], title and description each); "auth-journey" the auth journey's background images. A slug of [templates] is a template widget
 * (roadblocks, service unavailable, concurrency error, the paywall, the viewing PIN, a sample whose button plays): headed by the slug's words, with that template's buttons, each
 * a label (or label key) and the app link it opens.
 */
class WidgetHandler : BackendHandler {

    /** The help articles the "help" widget lists: title to description. */
    private val helpArticles: MutableList<Pair<String, String>> = mutableListOf(
        "Playback" to "If a video stops, check your connection and try again.",
        "Downloads" to "Downloads are kept for 30 days.",
    )

    /** The template widgets: slug to its buttons (label to app link). */
    private val templates: MutableMap<String, List<Pair<String, String>>> = linkedMapOf(
        "service-unavailable" to listOf("Try again" to "dortano://deeplink?action=BROWSE"),
        "no-access-roadblock" to listOf(
            "See plans" to "dortano://deeplink?action=PLAN_PICKER",
            "My account" to "dortano://deeplink?action=MY_ACCOUNT",
        ),
        "free-tier-roadblock" to listOf("See plans" to "dortano://deeplink?action=PLAN_PICKER"),
        "fix-billing-roadblock" to listOf("Update payment" to "dortano://deeplink?action=MY_ACCOUNT"),
        "concurrency-error" to listOf("See plans" to "dortano://deeplink?action=PLAN_PICKER"),
        "paywall" to listOf("See plans" to "dortano://deeplink?action=PLAN_PICKER"),
        "viewing-pin" to emptyList(),
        "sample" to listOf("Watch now" to "dortano://deeplink?action=PLAY&pvid=short-clip"),
    )

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val slug = request.path.substringAfter("/widgets/")
        if (slug.isEmpty() || '/' in slug) return 404 to mapOf("error" to "NOT_FOUND", "path" to request.path)
        if (slug == "rating-logos") return 200 to ratingLogos(request)
        if (slug == "paywall-background-images") return 200 to paywallImages(request)
        if (slug == "auth-journey") return 200 to authJourney(request)
        if (slug == "help") return 200 to mapOf("helpArticles" to helpArticles.map { (title, description) -> mapOf("title" to title, "description" to description) })
        val heading = slug.replace('-', ' ').replaceFirstChar { it.uppercase() }
        templates[slug]?.let { ctas -> return 200 to template(heading, ctas) }
        return 200 to mapOf(
            "accessibility" to heading,
            "content" to "<html><body><h1>$heading</h1></body></html>",
        )
    }

    /** A template widget: [heading] as its title, no background images, [ctas] as its buttons. */
    private fun template(heading: String, ctas: List<Pair<String, String>>): Map<String, Any> = mapOf(
        "title" to mapOf("label" to heading),
        "backgroundImages" to emptyList<Any>(),
        "ctas" to ctas.map { (label, action) -> mapOf("label" to label, "action" to action) },
    )

    /** The upsell paywall's background images, each a portrait and a landscape image path on this server. */
    private fun paywallImages(request: BackendStubServer.Request): Map<String, Map<String, String>> {
        val base = "http://${request.header("Host") ?: "127.0.0.1"}/images/"
        return (1..2).associate { "image$it" to mapOf("portrait" to "${base}paywall$it-portrait.png", "landscape" to "${base}paywall$it-landscape.png") }
    }

    /** The auth journey widget: its background image for each orientation and screen, paths on this server. */
    private fun authJourney(request: BackendStubServer.Request): Map<String, Any> {
        val base = "http://${request.header("Host") ?: "127.0.0.1"}/images/"
        return listOf("portrait", "landscape").associateWith { orientation ->
            mapOf(
                "authJourneyBackgroundImagePhone" to base + "auth-journey-$orientation-phone.png",
                "authJourneyBackgroundImageTablet" to base + "auth-journey-$orientation-tablet.png",
            )
        }
    }

    /** The rating icons, each an image path on this server named after its field. */
    private fun ratingLogos(request: BackendStubServer.Request): Map<String, String> {
        val base = "http://${request.header("Host") ?: "127.0.0.1"}/images/"
        return listOf("ratingLowIconUrl", "ratingHighIconUrl", "ratingCertifiedFreshIconUrl", "fanRatingLowIconUrl", "fanRatingHighIconUrl")
            .associateWith { base + it.removeSuffix("Url") + ".png" }
    }
}
