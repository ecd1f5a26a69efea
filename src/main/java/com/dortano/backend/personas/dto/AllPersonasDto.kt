/*
 * Lists personas along with the id of a newly created one, read from the key createdPersona, a
 * first-time-setup flag and optional named links. personas and isFirstTimeSetup are required.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllPersonasDto(
    @Json(name = "personas") val personas: List<PersonaDto>,
    @Json(name = "createdPersona") val createdPersonaId: String?,
    @Json(name = "isFirstTimeSetup") val isFirstTimeSetup: Boolean,
    @Json(name = "links") val links: Map<String, LinkDto>?,
) {
    /**
     * pinProtected defaults to false, so it can be left out when constructing a link.
     */
    @JsonClass(generateAdapter = true)
    data class LinkDto(
        @Json(name = "href") val href: String,
        @Json(name = "type") val type: String,
        @Json(name = "pinProtected") val pinProtected: Boolean = false,
    )
}
