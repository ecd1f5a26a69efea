/*
 * Holds the response shape for GetAllPersonasTask: an Output with the persona list and three
 * required flags, each bound to a JSON key of the same name.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetAllPersonasTask {

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "personas") val personas: List<Persona>,
        @Json(name = "allowProfileCreation") val allowProfileCreation: Boolean,
        @Json(name = "isFirstTimeSetup") val isFirstTimeSetup: Boolean,
        @Json(name = "isFailover") val isFailover: Boolean
    )
}
