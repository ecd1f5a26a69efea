package stubs.backend

import java.time.Instant

/**
 * Stand-in for the backend's GET /localisation: where the caller is. The territory is the "X-Forwarded-Country" header, or
 * the country of the first Accept-Language tag, or GB; the language the first Accept-Language
 * language, or en. The service is available when the server offers that territory.
 */
class LocalisationHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val firstTag = request.header("Accept-Language")?.split(',')?.firstOrNull()?.substringBefore(';')?.trim().orEmpty()
        val territory = (request.header("X-Forwarded-Country") ?: firstTag.substringAfter('-', "").ifEmpty { "GB" }).uppercase()
        val language = firstTag.substringBefore('-').ifEmpty { "en" }.lowercase()
        val available = territory in server.territories
        return 200 to mapOf(
            "headers" to mapOf(
                "x-skyott-territory" to territory,
                "x-skyott-activeterritory" to territory,
                "x-skyott-language" to "$language-$territory",
                "x-skyott-bouquetId" to null,
                "x-skyott-subBouquetId" to null,
                "x-skyott-broadcastRegions" to null,
            ),
            "territoryAvailabilityStatus" to if (available) "available" else "unavailable",
            "isotimestamp" to Instant.now().toString(),
        )
    }
}
