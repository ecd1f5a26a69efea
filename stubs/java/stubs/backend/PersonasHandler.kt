package stubs.backend

import java.util.UUID

/**
 * Stand-in for the backend's GET /personas: the personas of the account signed in on the server: the account holder (named
 * after the e-mail address, in English) first, then [BackendStubServer.personas]; each id derives
 * from the e-mail address and the name it was created under ([Persona.key]), so it stays when the
 * persona is renamed; each persona's onboarding is eligible as [Persona.onboardingEligible] says, and under way
 * (onGoing) once the account's picks are made ([BackendStubServer.onboardingChoices]). 401 when no one is signed in.
 */
class PersonasHandler(private val server: BackendStubServer) : BackendHandler {

    /** A persona the account has besides its holder's; [key] is the name it was created under. */
    data class Persona(
        val name: String,
        val type: String = "Adult",
        val displayLanguage: String = "en",
        val key: String = name,
        /** The persona's PIN; null: it is not protected by one. */
        val pin: String? = null,
        /** The id of the persona's avatar ([BackendStubServer.avatars]); null: none chosen. */
        val avatar: String? = null,
        /** Whether the next video plays on its own (the persona's video playback settings). */
        val autoplay: Boolean = true,
        /** What the persona told of itself: year of birth, gender, zip code. */
        val dataCapture: DataCapture = DataCapture(),
        /** Whether creating a profile on the account asks for this persona's PIN. */
        val protectCreatePersona: Boolean = false,
        /** Whether the persona is eligible for the user onboarding. */
        val onboardingEligible: Boolean = false,
    )

    /** A persona's data capture; null fields: not told. */
    data class DataCapture(val birthYear: String? = null, val gender: String? = null, val zipCode: String? = null)

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val email = server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        val holder = holder(server, email)
        val personas = listOf(holder) + server.personas
        return 200 to mapOf(
            "personas" to personas.map { persona -> toJson(server, email, persona, isAccountHolder = persona === holder) },
            "isFirstTimeSetup" to server.personas.isEmpty(),
        )
    }

    companion object {
        /** The persona document of [persona] of the account [email]. */
        fun toJson(server: BackendStubServer, email: String, persona: Persona, isAccountHolder: Boolean): Map<String, Any?> = mapOf(
            "id" to id(email, persona.key),
            "displayName" to persona.name,
            "type" to persona.type,
            "personaSegments" to listOf(if (persona.type == "Kid") "KIDS" else "STANDARD"),
            "isAccountHolder" to isAccountHolder,
            "displayLanguage" to persona.displayLanguage,
            "controls" to mapOf("pinProtected" to (persona.pin != null), "protectCreatePersona" to persona.protectCreatePersona),
            "videoPlaybackSettings" to mapOf("autoplay" to persona.autoplay),
            "dataCapture" to persona.dataCapture.let { mapOf("birthyear" to it.birthYear, "gender" to it.gender, "zipcode" to it.zipCode) },
            "onboarding" to mapOf("eligible" to persona.onboardingEligible, "onGoing" to server.onboardingChoices.isNotEmpty()),
            "avatar" to persona.avatar?.let { id -> server.avatars.firstOrNull { it.id == id }?.let(AvatarsHandler::toJson) },
        )

        /** The account holder's persona: named after the e-mail address until renamed. */
        fun holder(server: BackendStubServer, email: String): Persona =
            email.substringBefore('@').let { key ->
                Persona(
                    server.holderName ?: key, key = key, avatar = server.holderAvatar, autoplay = server.holderAutoplay,
                    dataCapture = server.holderDataCapture, pin = server.holderPin, protectCreatePersona = server.holderProtectCreatePersona,
                    onboardingEligible = server.holderOnboardingEligible,
                )
            }

        fun id(email: String, name: String): String = UUID.nameUUIDFromBytes("${email.lowercase()}/$name".toByteArray()).toString()
    }
}
