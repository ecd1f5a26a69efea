/*
 * Holds the newer data capture request: a required map of named Link values plus an optional birth
 * year, gender and zip code. Its JSON keys are all lowercase, unlike the older input.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `EditDataCaptureV2Task$Input`(
    @Json(name = "links") val links: Map<String, Link>,
    @Json(name = "birthyear") val birthyear: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "zipcode") val zipcode: String?
) {
    // Prints the short class name, as for the nested form.
    override fun toString(): String =
        "Input(links=$links, birthyear=$birthyear, gender=$gender, zipcode=$zipcode)"
}
