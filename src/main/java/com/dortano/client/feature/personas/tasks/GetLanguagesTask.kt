/*
 * Declares the JSON request and response shapes for languages: Input carries named Link entries
 * and Output a list of Language, both with generated Moshi adapters.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Language
import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetLanguagesTask {
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "links") val links: Map<String, Link>
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "languages") val languages: List<Language>
    )
}
