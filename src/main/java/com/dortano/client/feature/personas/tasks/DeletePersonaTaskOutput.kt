/*
 * Holds a Persona list and three Boolean flags under JSON keys identical to the property names;
 * every property is non-null with no default, and its adapter requires all four keys.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `DeletePersonaTask$Output`(
    @Json(name = "personas")
    val personas: List<Persona>,
    @Json(name = "allowProfileCreation")
    val allowProfileCreation: Boolean,
    @Json(name = "isFirstTimeSetup")
    val isFirstTimeSetup: Boolean,
    @Json(name = "isFailover")
    val isFailover: Boolean
) {
    // Prints only the short name "Output", as a nested data class would.
    override fun toString(): String =
        "Output(personas=$personas, allowProfileCreation=$allowProfileCreation, isFirstTimeSetup=$isFirstTimeSetup, isFailover=$isFailover)"
}
