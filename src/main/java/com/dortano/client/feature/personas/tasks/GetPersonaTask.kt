/*
 * Defines the JSON request for fetching a persona, which carries only a required id.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public class GetPersonaTask {
    @JsonClass(generateAdapter = true)
    public data class Input(
        @Json(name = "id") val id: String
    )
}
