/*
 * Carries the request to edit one persona: its id, and a nested EditPersona with an optional
 * display name and avatar id. Both top-level fields are declared non-null.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `EditPersonaTask$Input`(
    @Json(name = "id") val id: String,
    @Json(name = "persona") val persona: EditPersona
) {
    // Prints the short class name, as for the nested form.
    override fun toString(): String = "Input(id=$id, persona=$persona)"

    @JsonClass(generateAdapter = true)
    data class EditPersona(
        @Json(name = "displayName") val displayName: String?,
        @Json(name = "avatarId") val avatarId: String?
    )
}
