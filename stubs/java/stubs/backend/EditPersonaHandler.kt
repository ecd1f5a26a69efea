package stubs.backend

/**
 * Stand-in for the backend's PUT /personas/<id> (body: displayName, avatarRef, displayLanguage, or the playback settings'
 * autoplay; a missing field stays): changes
 * a persona of the account signed in on the server and answers it as GET /personas lists it.
 * 401 when no one is signed in; 404 for an id the account has not; 400 for a blank display name or
 * an avatarRef that is none of [BackendStubServer.avatars]; 409 when another persona of the account
 * has that name (regardless of case).
 */
class EditPersonaHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val email = server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        val id = request.path.substringAfterLast('/')
        val holder = PersonasHandler.holder(server, email)
        val all = listOf(holder) + server.personas
        val persona = all.firstOrNull { PersonasHandler.id(email, it.key) == id }
            ?: return 404 to mapOf("error" to "PERSONA_NOT_FOUND")
        val body = request.json()
        val name = if (body.containsKey("displayName") && body["displayName"] != null) {
            (body["displayName"] as? String)?.trim().orEmpty().ifEmpty { return 400 to mapOf("error" to "INVALID_DISPLAY_NAME") }
        } else {
            persona.name
        }
        if (all.any { it !== persona && it.name.equals(name, ignoreCase = true) }) {
            return 409 to mapOf("error" to "DUPLICATE_DISPLAY_NAME")
        }
        val avatar = (body["avatarRef"] as? String)?.also { ref ->
            if (server.avatars.none { it.id == ref }) return 400 to mapOf("error" to "INVALID_AVATAR")
        } ?: persona.avatar
        val edited = persona.copy(
            name = name,
            displayLanguage = (body["displayLanguage"] as? String) ?: persona.displayLanguage,
            avatar = avatar,
            autoplay = (body["autoplay"] as? Boolean) ?: persona.autoplay,
        )
        if (persona === holder) {
            server.holderName = edited.name
            server.holderAvatar = edited.avatar
            server.holderAutoplay = edited.autoplay
        } else {
            server.personas[server.personas.indexOf(persona)] = edited
        }
        return 200 to PersonasHandler.toJson(server, email, edited, isAccountHolder = persona === holder)
    }
}
