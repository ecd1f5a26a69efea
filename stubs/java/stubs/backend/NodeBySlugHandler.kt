package stubs.backend

/**
 * Stand-in for the backend's GET /node/slug?slug=..: the catalogue item whose slug is the one asked for, as the backend's
 * catalogue node (a programme "ASSET/PROGRAMME" or a series "CATALOGUE/SERIES": id, title, slug,
 * synopsis, images, provider id). A missing slug is a 400, an unknown one a 404.
 */
class NodeBySlugHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val slug = request.query["slug"]?.takeIf { it.isNotBlank() }
            ?: return 400 to mapOf("error" to "BAD_REQUEST", "message" to "slug is required")
        val item = synchronized(server.catalogue) { server.catalogue.firstOrNull { it.slug == slug } }
            ?: return 404 to mapOf("error" to "NOT_FOUND", "slug" to slug)
        val series = item.type == "SERIES"
        return 200 to mapOf(
            "id" to item.id,
            "type" to if (series) "CATALOGUE/SERIES" else "ASSET/PROGRAMME",
            "title" to item.title,
            "slug" to item.slug,
            "synopsis" to item.synopsis,
            "genreList" to emptyList<Any>(),
            "images" to listOfNotNull(item.imageUrl?.let { mapOf("type" to "landscape", "url" to it) }),
            (if (series) "providerSeriesId" else "providerVariantId") to "${item.id}-variant",
        )
    }
}
