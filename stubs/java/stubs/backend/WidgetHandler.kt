package stubs.backend

/**
 * GET /widgets/<slug>: the HTML widget of that slug, a page headed by the slug's words
 * ("terms-of-use" gives "Terms of use"); its accessibility text is the same heading. The slug
 * "rating-logos" is the rating logos widget instead.
 */
class WidgetHandler : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val slug = request.path.substringAfter("/widgets/")
        if (slug.isEmpty() || '/' in slug) return 404 to mapOf("error" to "NOT_FOUND", "path" to request.path)
        if (slug == "rating-logos") return 200 to ratingLogos(request)
        val heading = slug.replace('-', ' ').replaceFirstChar { it.uppercase() }
        return 200 to mapOf(
            "accessibility" to heading,
            "content" to "<html><body><h1>$heading</h1></body></html>",
        )
    }

    /** The rating icons, each an image path on this server named after its field. */
    private fun ratingLogos(request: BackendStubServer.Request): Map<String, String> {
        val base = "http://${request.header("Host") ?: "127.0.0.1"}/images/"
        return listOf("ratingLowIconUrl", "ratingHighIconUrl", "ratingCertifiedFreshIconUrl", "fanRatingLowIconUrl", "fanRatingHighIconUrl")
            .associateWith { base + it.removeSuffix("Url") + ".png" }
    }
}
