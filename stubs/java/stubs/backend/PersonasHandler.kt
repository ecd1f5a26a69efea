package stubs.backend

import java.util.UUID

/**
 * GET /personas: the personas of the account signed in on the server: the account holder (named
 * after the e-mail address, in English) first, then [BackendStubServer.personas]; each id derives
 * from the e-mail address and the name. 401 when no one is signed in.
 */
class PersonasHandler(private val server: BackendStubServer) : BackendHandler {

    /** A persona the account has besides its holder's. */
    data class Persona(val name: String, val type: String = "Adult", val displayLanguage: String = "en")

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val email = server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        val holder = Persona(email.substringBefore('@'))
        val personas = listOf(holder) + server.personas
        return 200 to mapOf(
            "personas" to personas.map { persona ->
                mapOf(
                    "id" to UUID.nameUUIDFromBytes("${email.lowercase()}/${persona.name}".toByteArray()).toString(),
                    "displayName" to persona.name,
                    "type" to persona.type,
                    "personaSegments" to listOf(if (persona.type == "Kid") "KIDS" else "STANDARD"),
                    "isAccountHolder" to (persona === holder),
                    "displayLanguage" to persona.displayLanguage,
                )
            },
            "isFirstTimeSetup" to server.personas.isEmpty(),
        )
    }
}
