/*
 * Models the first-party data response: an optional profile that may carry personal data fields
 * and an app experience flag. Each nested object is nullable, so missing sections parse to null.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFirstPartyDataResponse(
    @Json(name = "profile") val profile: ProfileDto?
) {

    @JsonClass(generateAdapter = true)
    data class ProfileDto(
        @Json(name = "firstpartydata") val firstPartyData: FirstPartyDataDto?,
        @Json(name = "appexperience") val appExperience: AppExperienceDto?
    )

    /**
     * All five fields are nullable Strings; birthyear and zipcode are not parsed as numbers.
     */
    @JsonClass(generateAdapter = true)
    data class FirstPartyDataDto(
        @Json(name = "firstname") val firstName: String?,
        @Json(name = "lastname") val lastName: String?,
        @Json(name = "birthyear") val birthYear: String?,
        @Json(name = "zipcode") val zipcode: String?,
        @Json(name = "gender") val gender: String?,
    )

    @JsonClass(generateAdapter = true)
    data class AppExperienceDto(
        @Json(name = "initialdatacapturecomplete") val initialDataCaptureComplete: Boolean?
    )
}
