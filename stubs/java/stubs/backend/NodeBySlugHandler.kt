package stubs.backend

/**
 * Stand-in for the backend's GET /node/slug?slug=..: the catalogue node whose slug is the one asked for: a
 * catalogue item as a programme "ASSET/PROGRAMME" or a series "CATALOGUE/SERIES" (id, title, slug,
 * synopsis, images, provider id, content segments; the catalogue's other programmes and series as its
 * recommendations; a series' seasons, without their episodes), or a series' season
 * "CATALOGUE/SEASON" (slug "<series slug>/season-<n>") with its episodes ("ASSET/EPISODE", each
 * played by its provider variant id). A missing slug is a 400, an unknown one a 404.
 */
class NodeBySlugHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val slug = request.query["slug"]?.takeIf { it.isNotBlank() }
            ?: return 400 to mapOf("error" to "BAD_REQUEST", "message" to "slug is required")
        val catalogue = synchronized(server.catalogue) { server.catalogue.toList() }
        catalogue.firstOrNull { it.slug == slug }?.let { item ->
            val recommendations = catalogue.filter { it != item && it.type in PLAYABLE_TYPES }.map(::node)
            val seasons = (1..item.episodesPerSeason.size).map { season(item, it) + ("episodes" to null) }
            return 200 to node(item) + ("recommendations" to recommendations) + ("seasons" to seasons)
        }
        val series = catalogue.firstOrNull { slug.startsWith(it.slug + "/season-") && it.episodesPerSeason.isNotEmpty() }
        val number = slug.substringAfterLast("/season-").toIntOrNull()
        if (series == null || number == null || number !in 1..series.episodesPerSeason.size) {
            return 404 to mapOf("error" to "NOT_FOUND", "slug" to slug)
        }
        return 200 to season(series, number)
    }

    private fun node(item: SearchHandler.Item): Map<String, Any?> {
        val series = item.type == "SERIES"
        return mapOf(
            "id" to item.id,
            "type" to if (series) "CATALOGUE/SERIES" else "ASSET/PROGRAMME",
            "title" to item.title,
            "slug" to item.slug,
            "synopsis" to item.synopsis,
            "genreList" to emptyList<Any>(),
            "images" to listOfNotNull(item.imageUrl?.let { mapOf("type" to "landscape", "url" to it) }),
            (if (series) "providerSeriesId" else "providerVariantId") to "${item.id}-variant",
            "deviceAvailabilities" to listOf(mapOf("downloadable" to item.downloadable)),
            "contentSegments" to item.contentSegments,
        )
    }

    /** Season [number] of [series], with its episodes. */
    private fun season(series: SearchHandler.Item, number: Int): Map<String, Any?> = mapOf(
        "id" to "${series.id}-s$number",
        "type" to "CATALOGUE/SEASON",
        "title" to "Season $number",
        "slug" to "${series.slug}/season-$number",
        "number" to number,
        "genreList" to emptyList<Any>(),
        "images" to emptyList<Any>(),
        "providerSeriesId" to "${series.id}-variant",
        "seriesName" to series.title,
        "episodeCount" to series.episodesPerSeason[number - 1],
        "episodes" to (1..series.episodesPerSeason[number - 1]).map { episode ->
            val id = "${series.id}-s${number}e$episode"
            mapOf(
                "id" to id,
                "type" to "ASSET/EPISODE",
                "title" to "Episode $episode",
                "slug" to "${series.slug}/season-$number/episode-$episode",
                "synopsis" to "${series.title}, season $number, episode $episode.",
                "genreList" to emptyList<Any>(),
                "images" to emptyList<Any>(),
                "number" to episode,
                "seasonNumber" to number,
                "seriesName" to series.title,
                "providerSeriesId" to "${series.id}-variant",
                "providerVariantId" to "$id-variant",
            )
        },
    )

    private companion object {
        val PLAYABLE_TYPES = setOf("MOVIE", "SERIES")
    }
}
