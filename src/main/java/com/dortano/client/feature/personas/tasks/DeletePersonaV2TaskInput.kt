package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Adapter lookup maps "$" in this name to "_", so both names must change together.
 */
@JsonClass(generateAdapter = true)
data class `DeletePersonaV2Task$Input`(
    @Json(name = "links")
    val links: Map<String, Link>
) {
    // Prints only the short name "Input", as a nested data class would.
    override fun toString(): String = "Input(links=$links)"
}
