package stubs.backend

/**
 * Stand-in for the backend's PUT /personas/<id> (body: displayName, avatarRef, displayLanguage, the playback settings'
 * autoplay, the data capture's birthyear, gender, zipcode, or the controls' pin (empty: none) and protectCreatePersona; a
 * missing field stays): changes
 * a persona of the account signed in on the server and answers it as GET /personas lists it.
 * 401 when no one is signed in; 404 for an id the account has not; 400 for a blank display name or
 * an avatarRef that is none of [BackendStubServer.avatars], data capture out of its rules ([invalidDataCapture]) or a
 * PIN of other than four digits; 409 when another persona of the account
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
        val dataCapture = persona.dataCapture.copy(
            birthYear = (body["birthyear"] as? String) ?: persona.dataCapture.birthYear,
            gender = (body["gender"] as? String) ?: persona.dataCapture.gender,
            zipCode = (body["zipcode"] as? String) ?: persona.dataCapture.zipCode,
        )
        invalidDataCapture(server, dataCapture)?.let { return 400 to mapOf("error" to it) }
        val pin = if (body.containsKey("pin") && body["pin"] != null) {
            (body["pin"] as? String).orEmpty().also { if (it.isNotEmpty() && !it.matches(Regex("\\d{4}"))) return 400 to mapOf("error" to "INVALID_PIN") }
                .ifEmpty { null }
        } else {
            persona.pin
        }
        val edited = persona.copy(
            pin = pin,
            protectCreatePersona = (body["protectCreatePersona"] as? Boolean) ?: persona.protectCreatePersona,
            dataCapture = dataCapture,
            name = name,
            displayLanguage = (body["displayLanguage"] as? String) ?: persona.displayLanguage,
            avatar = avatar,
            autoplay = (body["autoplay"] as? Boolean) ?: persona.autoplay,
        )
        if (persona === holder) {
            server.holderName = edited.name
            server.holderAvatar = edited.avatar
            server.holderAutoplay = edited.autoplay
            server.holderDataCapture = edited.dataCapture
            server.holderPin = edited.pin
            server.holderProtectCreatePersona = edited.protectCreatePersona
        } else {
            server.personas[server.personas.indexOf(persona)] = edited
        }
        return 200 to PersonasHandler.toJson(server, email, edited, isAccountHolder = persona === holder)
    }

    companion object {
        /**
         * Why [dataCapture] is refused, null when it is not: a year of birth must give an age within the
         * server's ([BackendStubServer.minAllowedAge]..[BackendStubServer.maxAllowedAge]) this year, a
         * gender must be one of [BackendStubServer.genders], a zip code five digits.
         */
        fun invalidDataCapture(server: BackendStubServer, dataCapture: PersonasHandler.DataCapture): String? {
            val year = java.time.Year.now().value
            return when {
                dataCapture.birthYear != null &&
                    dataCapture.birthYear.toIntOrNull()?.let { year - it in server.minAllowedAge..server.maxAllowedAge } != true -> "INVALID_BIRTH_YEAR"
                dataCapture.gender != null && dataCapture.gender !in server.genders -> "INVALID_GENDER"
                dataCapture.zipCode != null && !dataCapture.zipCode.matches(Regex("\\d{5}")) -> "INVALID_ZIP_CODE"
                else -> null
            }
        }
    }
}
