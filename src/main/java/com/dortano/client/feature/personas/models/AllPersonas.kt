/*
 * Models the persona list response. Three properties use Kotlin names that differ from their JSON
 * keys, and createdPersona and isFallback take their defaults when absent from the JSON.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllPersonas(
    @Json(name = "personas") val personas: List<PersonaV2>,
    @Json(name = "canCreate") val allowProfileCreation: Boolean,
    @Json(name = "createdPersona") val createdPersonaId: String? = null,
    @Json(name = "isFirstTimeSetup") val isFirstTimeSetup: Boolean,
    @Json(name = "isFallback") val isFailover: Boolean = false,
    @Json(name = "links") val links: Map<String, Link>?,
)
