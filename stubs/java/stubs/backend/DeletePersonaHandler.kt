package stubs.backend

/**
 * Stand-in for the backend's DELETE /personas/<id>: removes a persona from the account signed in on the server and answers
 * its id. 401 when no one is signed in; 404 for an id the account has not; 403 for the account
 * holder's persona, which goes only with the account.
 */
class DeletePersonaHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val email = server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        val id = request.path.substringAfterLast('/')
        if (PersonasHandler.id(email, PersonasHandler.holder(server, email).key) == id) {
            return 403 to mapOf("error" to "ACCOUNT_HOLDER_PERSONA")
        }
        val persona = server.personas.firstOrNull { PersonasHandler.id(email, it.key) == id }
            ?: return 404 to mapOf("error" to "PERSONA_NOT_FOUND")
        server.personas.remove(persona)
        return 200 to mapOf("id" to id)
    }
}
