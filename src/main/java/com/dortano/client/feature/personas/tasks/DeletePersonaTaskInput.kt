package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds the generated adapter by this name with "$" replaced by "_".
 */
@JsonClass(generateAdapter = true)
data class `DeletePersonaTask$Input`(
    @Json(name = "id")
    val id: String
) {
    // Prints only the short name "Input", as a nested data class would.
    override fun toString(): String = "Input(id=$id)"
}
