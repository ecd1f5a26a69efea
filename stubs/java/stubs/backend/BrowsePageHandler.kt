package stubs.backend

/**
 * Stand-in for the backend's GET /browse/page/<pageId>: a browse page made of the server's [BackendStubServer.catalogue]:
 * one rail per kind of title ("Movies", "Series", in the catalogue's order), each listing its
 * titles as tiles. The page's title is made of its id's words ("home-GB" gives "Home"); an empty
 * id is 404.
 */
class BrowsePageHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val pageId = request.path.substringAfter("/browse/page/")
        if (pageId.isEmpty() || '/' in pageId) return 404 to mapOf("error" to "NOT_FOUND", "path" to request.path)
        val items = synchronized(server.catalogue) { server.catalogue.toList() }
        val byKind = items.groupBy { it.type }
        val rails = byKind.map { (kind, titles) ->
            mapOf(
                "railId" to "$pageId/${kind.lowercase()}",
                "railInfo" to mapOf(
                    "id" to "collection-$pageId-${kind.lowercase()}",
                    "type" to "CATALOGUE/COLLECTION",
                    "title" to railTitle(kind),
                    "tiles" to titles.map { it.id },
                    "images" to emptyList<Any>(),
                ),
            )
        }
        val tiles = items.map { item ->
            mapOf(
                "tileId" to item.id,
                "refreshPolicy" to emptyMap<String, Any>(),
                "tileInfo" to tileInfo(item),
                "tileOverlay" to emptyMap<String, Any>(),
            )
        }
        val page = mapOf(
            "pageId" to pageId,
            "pageInfo" to mapOf(
                "id" to pageId,
                "type" to "CATALOGUE/GROUP",
                "title" to pageId.substringBefore('-').replaceFirstChar { it.uppercase() },
                "rails" to rails.map { it["railId"] },
            ),
            "refreshPolicy" to emptyMap<String, Any>(),
        )
        return 200 to mapOf("data" to mapOf("pages" to listOf(page), "rails" to rails, "tiles" to tiles))
    }

    companion object {
        fun railTitle(kind: String): String = when (kind) {
            "MOVIE" -> "Movies"
            "SERIES" -> "Series"
            else -> kind.lowercase().replaceFirstChar { it.uppercase() }
        }

        /** A "COLLECTION" item is a collection tile (its id a collection [BrowseRailHandler] serves), a "LINK" item a link to the group its slug ends in. */
        fun tileInfo(item: SearchHandler.Item): Map<String, Any> = when (item.type) {
            "COLLECTION" -> mapOf("id" to item.id, "type" to "CATALOGUE/COLLECTION", "title" to item.title, "slug" to item.slug, "images" to emptyList<Any>())
            "LINK" -> mapOf("id" to item.id, "type" to "CATALOGUE/LINK", "title" to item.title, "slug" to item.slug, "images" to emptyList<Any>(),
                "linkInfo" to mapOf("groupId" to item.slug.substringAfterLast('/'), "slug" to item.slug))
            "SERIES" -> mapOf("id" to item.id, "type" to "CATALOGUE/SERIES", "title" to item.title, "slug" to item.slug,
                "images" to emptyList<Any>(), "providerSeriesId" to item.id)
            else -> mapOf("id" to item.id, "type" to "ASSET/PROGRAMME", "title" to item.title, "slug" to item.slug,
                "images" to emptyList<Any>(), "providerVariantId" to item.id)
        }
    }
}
