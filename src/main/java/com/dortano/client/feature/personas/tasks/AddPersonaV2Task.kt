/*
 * Declares the request and response shapes for adding a persona. The @Json annotations name the
 * wire keys, and @JsonClass asks Moshi for an adapter for each class. Input nests the persona
 * details under the key persona, and Output wraps a single AllPersonas value. Its nullable fields
 * may be absent or null in the JSON.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.AllPersonas
import com.dortano.client.feature.personas.models.Link
import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class AddPersonaV2Task {
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "persona") val personaPayload: AddPersonaPayload,
        @Json(name = "currentlySelectedPersonaType") val currentlySelectedPersonaType: PersonaV2.PersonaType?,
        @Json(name = "links") val links: Map<String, Link>
    ) {

        @JsonClass(generateAdapter = true)
        data class AddPersonaPayload(
            @Json(name = "displayName") val displayName: String,
            @Json(name = "type") val personaType: PersonaV2.PersonaType?,
            @Json(name = "avatarId") val avatarId: String?,
            @Json(name = "yearOfBirth") val yearOfBirth: String?
        )
    }
    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "allPersonas") val allPersonas: AllPersonas
    )
}
