/*
 * Carries a persona type together with optional privacy restrictions, a consent date and a
 * prior-acceptance flag. Only personaType is required when this is read from JSON.
 */
package com.dortano.client.features.nflconsent.models

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShouldRequestNflConsentInput(
    @Json(name = "personaType") val personaType: Persona.PersonaType,
    @Json(name = "privacyRestrictions") val privacyRestrictions: List<String>?,
    @Json(name = "consentDate") val consentDate: Float?,
    @Json(name = "isConsentAlreadyAccepted") val isConsentAlreadyAccepted: Boolean?
)
