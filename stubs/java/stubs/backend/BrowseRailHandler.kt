package stubs.backend

/**
 * Stand-in for the backend's GET /browse/rail/<collectionId>: one collection of the browse pages ([BrowsePageHandler] names
 * them "collection-<page>-<kind>") with all its tiles: the titles of that kind in the server's
 * [BackendStubServer.catalogue]. An id of no kind the catalogue has is 404.
 */
class BrowseRailHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val collectionId = request.path.substringAfter("/browse/rail/")
        val kind = collectionId.substringAfterLast('-').uppercase()
        val titles = synchronized(server.catalogue) { server.catalogue.filter { it.type == kind } }
        if (!collectionId.startsWith("collection-") || titles.isEmpty()) {
            return 404 to mapOf("error" to "NOT_FOUND", "path" to request.path)
        }
        val rail = mapOf(
            "railId" to collectionId,
            "railInfo" to mapOf(
                "id" to collectionId,
                "type" to "CATALOGUE/COLLECTION",
                "title" to BrowsePageHandler.railTitle(kind),
                "tiles" to titles.map { it.id },
                "images" to emptyList<Any>(),
            ),
        )
        val tiles = titles.map { item ->
            mapOf(
                "tileId" to item.id,
                "refreshPolicy" to emptyMap<String, Any>(),
                "tileInfo" to BrowsePageHandler.tileInfo(item),
                "tileOverlay" to emptyMap<String, Any>(),
            )
        }
        return 200 to mapOf("data" to mapOf("rails" to listOf(rail), "tiles" to tiles))
    }
}
