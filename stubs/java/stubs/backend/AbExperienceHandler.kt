package stubs.backend

import java.util.UUID

/**
 * Stand-in for the backend's GET /ab/experience?abProfileId=…&experiment=…&variant=…: the caller's A/B experience. A caller
 * without a profile gets a new one; a profile keeps the variant it names when that is one of the
 * server's, else it is put in one by its id. The variant switches the server's feature on or off.
 */
class AbExperienceHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val profileId = request.query["abProfileId"] ?: UUID.randomUUID().toString()
        val variants = server.abVariants
        val variant = request.query["variant"]?.takeIf { it in variants && request.query["experiment"] == server.abExperiment }
            ?: variants[Math.floorMod(profileId.hashCode(), variants.size)]
        return 200 to mapOf(
            "abProfileId" to profileId,
            "variant" to variant,
            "experiment" to server.abExperiment,
            "features" to listOf(mapOf("name" to server.abExperiment, "enabled" to (variant != variants.first()))),
        )
    }
}
