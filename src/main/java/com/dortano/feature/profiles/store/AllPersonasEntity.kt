package com.dortano.feature.profiles.store

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All personas of the account. personas, canCreate and isFirstTimeSetup are required;
 * createdPersonaId and isFailover take their defaults when absent, links is null when absent.
 */
@JsonClass(generateAdapter = true)
data class AllPersonasEntity(
    @Json(name = "personas")
    val personas: List<PersonaEntity>,
    @Json(name = "canCreate")
    val allowProfileCreation: Boolean,
    @Json(name = "createdPersona")
    val createdPersonaId: String? = null,
    @Json(name = "isFirstTimeSetup")
    val isFirstTimeSetup: Boolean,
    @Json(name = "isFallback")
    val isFailover: Boolean = false,
    @Json(name = "links")
    val links: Map<String, LinkEntity>?,
)
