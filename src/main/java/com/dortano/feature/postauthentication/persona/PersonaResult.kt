package com.dortano.feature.postauthentication.persona

import com.dortano.backend.personas.dto.PersonaDto

/**
 * Which persona the app runs as after sign-in: [profile] is that persona, null when none can be
 * chosen without the user.
 */
abstract class PersonaResult(open val profile: PersonaDto?) {
    /** The persona kept from before, still one of the account's. */
    data class Persona(override val profile: PersonaDto) : PersonaResult(profile)

    /** No kept persona, and the account has only this one: it is taken without asking. */
    data class Default(override val profile: PersonaDto) : PersonaResult(profile)

    /** Several personas and none kept: the user chooses (who's watching). */
    data object SelectionRequired : PersonaResult(null)

    /** The personas could not be loaded. */
    data class Failure(val error: Throwable) : PersonaResult(null)
}
