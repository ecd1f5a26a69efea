package stubs.backend

/**
 * Stand-in for the backend's GET /account/user-details: the details of the account signed in on the server
 * ([BackendStubServer.signedInEmail]): its segments, territories and entitlements
 * ([BackendStubServer.entitlements]: none unless a test grants one, as billing answers unpaid);
 * 401 when no one is signed in.
 */
class UserDetailsHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        val territory = request.query["territory"] ?: server.territories.first()
        val entitlements = server.entitlements.map { (name, state) -> mapOf("name" to name, "state" to state) }
        return 200 to mapOf(
            "segmentation" to mapOf(
                "account" to listOf(mapOf("name" to if (entitlements.isEmpty()) "UNPAID" else "PAID")),
                "notifications" to emptyList<String>(),
                "content" to entitlements.map { mapOf("name" to it["name"]) },
                "discovery" to null,
            ),
            "providerTerritory" to territory,
            "homeTerritory" to territory,
            "entitlements" to entitlements,
        )
    }
}
