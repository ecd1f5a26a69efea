package com.dortano.feature.profiles.legacy.entity

import com.dortano.feature.profiles.store.PersonaEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All personas of the account, in the legacy store's form (its links are [LegacyLinkEntity]s).
 * personas, canCreate and isFirstTimeSetup are required; createdPersonaId and isFailover take their
 * defaults when absent, links is null when absent.
 */
@JsonClass(generateAdapter = true)
data class LegacyAllPersonasEntity(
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
    val links: Map<String, LegacyLinkEntity>?,
)
