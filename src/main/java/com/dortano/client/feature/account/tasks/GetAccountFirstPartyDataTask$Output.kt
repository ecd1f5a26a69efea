/*
 * Holds the fields decoded from a JSON object of first-party account data, with each @Json
 * annotation mapping an all-lowercase key to a camelCase property.
 */
package com.dortano.client.feature.account.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
/**
 * The five strings may be null, but the Boolean flag is required, which the paired adapter
 * enforces on read.
 */
data class `GetAccountFirstPartyDataTask$Output`(
    @Json(name = "firstname")
    val firstName: String?,
    @Json(name = "lastname")
    val lastName: String?,
    @Json(name = "birthyear")
    val birthYear: String?,
    @Json(name = "zipcode")
    val zipcode: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "initialdatacapturecomplete")
    val initialDataCaptureComplete: Boolean,
) {
    // Reports the short nested name rather than the binary class name.
    override fun toString(): String =
        "Output(firstName=$firstName, lastName=$lastName, birthYear=$birthYear, zipcode=$zipcode, gender=$gender, initialDataCaptureComplete=$initialDataCaptureComplete)"
}
