package stubs.backend

/**
 * Stand-in for the backend's GET and PUT /onboarding: the user onboarding of the account signed in on
 * the server. GET answers {data: {onboarding: {loadingTime, maxOptions, group}}}: a group whose rails
 * are the server's [BackendStubServer.catalogue] by kind (its movies and series), each title an asset
 * to pick; PUT {choices: {uuids}} keeps the picks ([BackendStubServer.onboardingChoices]): 400 for a
 * title the catalogue has not, or more than [BackendStubServer.onboardingMaxOptions]. 401 when no one is
 * signed in.
 */
class OnboardingHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        val titles = synchronized(server.catalogue) { server.catalogue.filter { it.type == "MOVIE" || it.type == "SERIES" } }
        if (request.method == "PUT") {
            @Suppress("UNCHECKED_CAST")
            val uuids = ((request.json()["choices"] as? Map<String, Any?>)?.get("uuids") as? List<String>).orEmpty()
            if (uuids.size > server.onboardingMaxOptions || uuids.any { id -> titles.none { it.id == id } }) {
                return 400 to mapOf("error" to "INVALID_CHOICES")
            }
            server.onboardingChoices.clear()
            server.onboardingChoices += uuids
            return 200 to mapOf("choices" to mapOf("uuids" to uuids))
        }
        val rails = titles.groupBy { it.type }.map { (kind, items) ->
            mapOf(
                "id" to "onboarding-${kind.lowercase()}",
                "type" to "CATALOGUE/COLLECTION",
                "title" to BrowsePageHandler.railTitle(kind),
                "images" to emptyList<Any>(),
                "items" to items.map { item ->
                    if (item.type == "SERIES") {
                        mapOf(
                            "id" to item.id, "type" to "CATALOGUE/SERIES", "title" to item.title, "images" to emptyList<Any>(),
                            "genreList" to emptyList<Any>(), "providerSeriesId" to item.id,
                        )
                    } else {
                        mapOf(
                            "id" to item.id, "type" to "ASSET/PROGRAMME", "title" to item.title, "images" to emptyList<Any>(),
                            "genreList" to emptyList<Any>(), "providerVariantId" to item.id,
                        )
                    }
                },
            )
        }
        val group = mapOf("id" to "onboarding", "type" to "CATALOGUE/GROUP", "title" to "Onboarding", "rails" to rails)
        return 200 to mapOf(
            "data" to mapOf("onboarding" to mapOf("loadingTime" to server.onboardingLoadingTime, "maxOptions" to server.onboardingMaxOptions, "group" to group)),
        )
    }
}
