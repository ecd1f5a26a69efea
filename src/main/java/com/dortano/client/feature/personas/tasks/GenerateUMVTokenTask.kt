/*
 * Holds the JSON body for requesting a token for one persona; isThrottled defaults to false when
 * omitted.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GenerateUMVTokenTask {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "personaId")
        val personaId: String,
        @Json(name = "isThrottled")
        val isThrottled: Boolean = false,
    )
}
