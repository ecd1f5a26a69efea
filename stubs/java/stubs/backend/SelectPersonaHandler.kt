package stubs.backend

/**
 * Stand-in for the backend's GET /personas/<id>?pin=<pin>: the persona of the account signed in on the server, for selecting
 * it ({"persona": ...}); a persona with a PIN is given only for its PIN. 401 when no one is signed
 * in; 404 for an id the account has not; 403 for a missing or wrong PIN.
 */
class SelectPersonaHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val email = server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        val id = request.path.substringAfterLast('/')
        val holder = PersonasHandler.holder(server, email)
        val persona = (listOf(holder) + server.personas).firstOrNull { PersonasHandler.id(email, it.key) == id }
            ?: return 404 to mapOf("error" to "PERSONA_NOT_FOUND")
        if (persona.pin != null && persona.pin != request.query["pin"]) return 403 to mapOf("error" to "INVALID_PIN")
        return 200 to mapOf("persona" to PersonasHandler.toJson(server, email, persona, isAccountHolder = persona === holder))
    }
}
