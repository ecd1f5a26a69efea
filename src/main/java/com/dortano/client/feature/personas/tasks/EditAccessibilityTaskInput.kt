package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Accessibility
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both id and accessibility are required. The adapter is found under this name with "$" replaced
 * by "_".
 */
@JsonClass(generateAdapter = true)
data class `EditAccessibilityTask$Input`(
    @Json(name = "id")
    val id: String,
    @Json(name = "accessibility")
    val accessibility: Accessibility
) {
    // Prints only the short name "Input", as a nested data class would.
    override fun toString(): String = "Input(id=$id, accessibility=$accessibility)"
}
