/*
 * Request body of optional profile strings plus a non-null completion flag. It has no generated
 * adapter annotation, and SetFirstPartyDataRequestAdapter reads and writes it using the same
 * lowercase keys.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json

internal data class SetFirstPartyDataRequest(
    @Json(name = "firstname") val firstName: String?,
    @Json(name = "lastname") val lastName: String?,
    @Json(name = "birthyear") val birthYear: String?,
    @Json(name = "birthdate") val birthDate: String?,
    @Json(name = "birthmonth") val birthMonth: String?,
    @Json(name = "zipcode") val zipCode: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "initialdatacapturecomplete") val initialDataCaptureComplete: Boolean
)
