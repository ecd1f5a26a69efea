package stubs.backend

/**
 * Stand-in for the backend's POST /personas (body: displayName, type, avatarId, yearOfBirth): adds a persona to the account
 * signed in on the server ([BackendStubServer.personas]), with the avatar of that id, and answers it as GET /personas lists it.
 * 401 when no one is signed in; 400 without a display name or with a year of birth out of the data capture's ages; 409 when the account already has a
 * persona of that name (names are told apart regardless of case); 403 past [MAX_PERSONAS].
 */
class AddPersonaHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val email = server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        val body = request.json()
        val name = (body["displayName"] as? String)?.trim().orEmpty()
        if (name.isEmpty()) return 400 to mapOf("error" to "INVALID_DISPLAY_NAME")
        val holder = PersonasHandler.holder(server, email).name
        val taken = (listOf(holder) + server.personas.map { it.name }).any { it.equals(name, ignoreCase = true) }
        if (taken) return 409 to mapOf("error" to "DUPLICATE_DISPLAY_NAME")
        if (server.personas.size + 1 >= MAX_PERSONAS) return 403 to mapOf("error" to "MAX_PERSONAS_REACHED")
        val type = (body["type"] as? String)?.takeIf { it in TYPES } ?: "Adult"
        val birthYear = body["yearOfBirth"] as? String
        EditPersonaHandler.invalidDataCapture(server, PersonasHandler.DataCapture(birthYear = birthYear))?.let { return 400 to mapOf("error" to it) }
        // The id derives from the key: a name another persona was created under (since renamed) gets another key.
        val keys = server.personas.map { it.key } + PersonasHandler.holder(server, email).key
        val persona = PersonasHandler.Persona(
            name, type, key = generateSequence(name) { "$it+" }.first { it !in keys }, avatar = body["avatarId"] as? String,
            dataCapture = PersonasHandler.DataCapture(birthYear = birthYear),
        )
        server.personas += persona
        return 201 to PersonasHandler.toJson(server, email, persona, isAccountHolder = false)
    }

    private companion object {
        const val MAX_PERSONAS = 6
        val TYPES = setOf("Adult", "Kid", "Teen")
    }
}
