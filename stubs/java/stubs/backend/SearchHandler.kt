package stubs.backend

/**
 * Stand-in for the backend's GET /search?term=..&limit=..: the backend's search document (data.search: pageSize, totalCount,
 * results, renderHint) listing the catalogue items whose title holds every word of the term (any
 * case), at most limit of them, in catalogue order; totalCount counts all matches. Each result is
 * a programme ("ASSET/PROGRAMME") or a series ("CATALOGUE/SERIES") with its id, title and slug.
 * A missing or blank term is a 400.
 */
class SearchHandler(private val server: BackendStubServer) : BackendHandler {

    /**
     * An item of the server's catalogue (its details page shows the synopsis and image); a series
     * has a season for each number of [episodesPerSeason], with that many episodes. An item with
     * [contentSegments] is played only by an account entitled to one of them; none: by any.
     */
    data class Item(
        val id: String,
        val title: String,
        val type: String,
        val slug: String,
        val synopsis: String? = null,
        val imageUrl: String? = null,
        val episodesPerSeason: List<Int> = emptyList(),
        val downloadable: Boolean = false,
        val contentSegments: List<String> = emptyList(),
    )

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val words = request.query["term"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        if (words.isEmpty()) return 400 to mapOf("error" to "BAD_REQUEST", "message" to "term is required")
        val limit = request.query["limit"]?.toIntOrNull()?.takeIf { it > 0 }
        val matches = synchronized(server.catalogue) {
            server.catalogue.filter { item -> words.all { it in item.title.lowercase() } }
        }
        val search = mapOf(
            "pageSize" to (limit ?: matches.size),
            "totalCount" to matches.size,
            "results" to matches.take(limit ?: matches.size).map(::result),
            "renderHint" to null,
        )
        return 200 to mapOf("data" to mapOf("search" to search))
    }

    private fun result(item: Item): Map<String, Any> {
        val series = item.type == "SERIES"
        return mapOf(
            "id" to item.id,
            "type" to if (series) "CATALOGUE/SERIES" else "ASSET/PROGRAMME",
            "title" to item.title,
            "slug" to item.slug,
            "genreList" to emptyList<Any>(),
            "images" to emptyList<Any>(),
            (if (series) "providerSeriesId" else "providerVariantId") to "${item.id}-variant",
        )
    }
}
