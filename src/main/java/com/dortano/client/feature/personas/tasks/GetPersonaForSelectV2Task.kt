/*
 * Defines the JSON request and response for selecting a persona: Input carries a required links
 * map and an optional pin, and Output wraps the returned PersonaV2.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public class GetPersonaForSelectV2Task {
    @JsonClass(generateAdapter = true)
    public data class Input(
        @Json(name = "links") val links: Map<String, Link>,
        @Json(name = "pin") val pin: String?
    )
    
    @JsonClass(generateAdapter = true)
    public data class Output(
        @Json(name = "persona") val persona: PersonaV2
    )
}
