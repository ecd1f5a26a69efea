/*
 * Defines the JSON request and response for fetching a persona from links alone, with no pin
 * field, where Output wraps the returned PersonaV2.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public class GetPersonaWithSkipPinValidationV2Task {
    @JsonClass(generateAdapter = true)
    public data class Input(
        @Json(name = "links") val links: Map<String, Link>
    )
    
    @JsonClass(generateAdapter = true)
    public data class Output(
        @Json(name = "persona") val persona: PersonaV2
    )
}
