/*
 * Groups the JSON request and response shapes for adding a persona: Input carries the new
 * persona's details, and Output carries the resulting persona list plus the setup flags.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class AddPersonaTask {

    /**
     * Only displayName is required; the other three fields may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "displayName") val displayName: String,
        @Json(name = "type") val personaType: Persona.PersonaType?,
        @Json(name = "avatarId") val avatarId: String?,
        @Json(name = "yearOfBirth") val yearOfBirth: String?
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "personas") val personas: List<Persona>,
        @Json(name = "allowProfileCreation") val allowProfileCreation: Boolean,
        @Json(name = "isFirstTimeSetup") val isFirstTimeSetup: Boolean,
        @Json(name = "isFailover") val isFailover: Boolean
    )
}
