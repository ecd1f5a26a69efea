package stubs.backend

/**
 * GET /search?term=..&limit=..: the catalogue items whose title holds every word of the term
 * (any case), at most limit of them, in catalogue order; none found gives emptyResultsReason
 * "NoMatch". A missing or blank term is a 400.
 */
class SearchHandler(private val server: BackendStubServer) : BackendHandler {

    /** An item of the server's catalogue. */
    data class Item(val id: String, val title: String, val type: String, val slug: String)

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val words = request.query["term"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        if (words.isEmpty()) return 400 to mapOf("error" to "BAD_REQUEST", "message" to "term is required")
        val limit = request.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val results = synchronized(server.catalogue) {
            server.catalogue.filter { item -> words.all { it in item.title.lowercase() } }.take(limit)
        }
        return 200 to buildMap {
            put("results", results)
            if (results.isEmpty()) put("emptyResultsReason", "NoMatch")
        }
    }
}
