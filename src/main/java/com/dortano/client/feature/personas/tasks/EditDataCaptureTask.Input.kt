/*
 * Describes the request body for editing data capture: three optional text fields and a required
 * completion flag, read and written as JSON under the property names shown.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `EditDataCaptureTask$Input`(
    @Json(name = "birthYear") val birthYear: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "zipCode") val zipCode: String?,
    @Json(name = "initialDataCaptureComplete") val initialDataCaptureComplete: Boolean
) {
    // Prints the short class name, as for the nested form.
    override fun toString(): String =
        "Input(birthYear=$birthYear, gender=$gender, zipCode=$zipCode, initialDataCaptureComplete=$initialDataCaptureComplete)"
}
