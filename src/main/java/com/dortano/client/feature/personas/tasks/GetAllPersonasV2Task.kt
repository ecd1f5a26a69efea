/*
 * Holds the request and response shapes for GetAllPersonasV2Task: an Input with an optional
 * currently selected persona type, and an Output that wraps one required AllPersonas value.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.AllPersonas
import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetAllPersonasV2Task {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "currentlySelectedPersonaType") val currentlySelectedPersonaType: PersonaV2.PersonaType?
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "allPersonas") val allPersonas: AllPersonas
    )
}
