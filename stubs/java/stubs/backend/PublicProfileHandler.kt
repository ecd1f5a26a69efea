package stubs.backend

import java.util.UUID

/**
 * Stand-in for the backend's GET /account/public-profile: the public profile of the account signed in on the server
 * ([BackendStubServer.signedInEmail]), its ids derived from the e-mail address; 401 when no one is
 * signed in.
 */
class PublicProfileHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val email = server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        val profileId = UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString()
        fun pair(partner: String) = mapOf("partyid" to "$partner-$profileId", "profileid" to profileId)
        return 200 to mapOf(
            "profile" to mapOf(
                "id" to mapOf(
                    "aliases" to mapOf("email" to mapOf("alias" to email, "registrationdate" to null, "verified" to true)),
                    "obfuscatedids" to mapOf("mparticle" to pair("mparticle"), "new_relic" to pair("new_relic")),
                    "profileid" to profileId,
                    "trackingid" to "tracking-$profileId",
                ),
                "optoutpreferences" to mapOf("nfl" to mapOf("consent" to false)),
                "verificationdata" to null,
                "homepagecontentsegment" to null,
                "services" to mapOf("main" to mapOf("servicename" to "main", "globalaccess" to false)),
            ),
        )
    }
}
