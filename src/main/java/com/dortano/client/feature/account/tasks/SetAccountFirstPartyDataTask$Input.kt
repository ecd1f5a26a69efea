/*
 * Carries the first-party account fields to be sent, using the same lowercase JSON keys as the
 * matching Output but listing gender before zipcode.
 */
package com.dortano.client.feature.account.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
/**
 * Kotlin callers who omit the last argument get initialDataCaptureComplete set to true, and every
 * string may be null.
 */
data class `SetAccountFirstPartyDataTask$Input`(
    @Json(name = "firstname")
    val firstName: String?,
    @Json(name = "lastname")
    val lastName: String?,
    @Json(name = "birthyear")
    val birthYear: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "zipcode")
    val zipCode: String?,
    @Json(
        name = "initialdatacapturecomplete",
    )
    val initialDataCaptureComplete: Boolean = true,
) {
    // Reports the short nested name rather than the binary class name.
    override fun toString(): String =
        "Input(firstName=$firstName, lastName=$lastName, birthYear=$birthYear, gender=$gender, zipCode=$zipCode, initialDataCaptureComplete=$initialDataCaptureComplete)"
}
