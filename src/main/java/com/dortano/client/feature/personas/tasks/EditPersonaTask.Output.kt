/*
 * Holds the reply to a persona edit: the full persona list plus three flags about profile
 * creation, first-time setup and failover. All four fields are declared non-null, so any decoder
 * must supply each one to build this object.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `EditPersonaTask$Output`(
    @Json(name = "personas") val personas: List<Persona>,
    @Json(name = "allowProfileCreation") val allowProfileCreation: Boolean,
    @Json(name = "isFirstTimeSetup") val isFirstTimeSetup: Boolean,
    @Json(name = "isFailover") val isFailover: Boolean
) {
    // Prints the short class name, as for the nested form.
    override fun toString(): String =
        "Output(personas=$personas, allowProfileCreation=$allowProfileCreation, isFirstTimeSetup=$isFirstTimeSetup, isFailover=$isFailover)"
}
