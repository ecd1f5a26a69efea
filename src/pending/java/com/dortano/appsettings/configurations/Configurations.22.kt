package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
class Configurations(
    val search: Long,
    val networks: String,
    val userInput: String,
    val profiles: Int,
    val chromecastTestApplications: List<ChromecastTestApplication>,
    val startup: Int,
) {
    /**
     * The generated adapter fills absent keys from the Kotlin defaults, so every section exists
     * except firstPartyDataConfig, which stays null when "firstPartyData" is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Profiles(
        @Json(name = "dataCapture") val dataCapture: DataCapture = DataCapture(),
        @Json(name = "firstPartyDataCapture") val firstPartyDataCapture: FirstPartyDataCapture = FirstPartyDataCapture(),
        @Json(name = "firstPartyData") val firstPartyDataConfig: FirstPartyDataConfig? = null,
        @Json(name = "profileCache") val profileCache: ProfileCache = ProfileCache(),
    ) {
        /**
         * Age bounds default to 19–100 here but to 18–100 in FirstPartyDataCapture.
         */
        @JsonClass(generateAdapter = true)
        data class DataCapture(
            @Json(name = "gender") val gender: List<Gender> = emptyList(),
            @Json(name = "minAllowedAge") val minAllowedAge: Int = 19,
            @Json(name = "maxAllowedAge") val maxAllowedAge: Int = 100,
        ) {
            @JsonClass(generateAdapter = true)
            data class Gender(
                @Json(name = "label") val label: String = "",
                @Json(name = "value") val value: String = "",
            )
        }

        @JsonClass(generateAdapter = true)
        data class FirstPartyDataCapture(
            @Json(name = "minAllowedAge") val minAllowedAge: Int = 18,
            @Json(name = "maxAllowedAge") val maxAllowedAge: Int = 100,
        )

        @JsonClass(generateAdapter = true)
        data class FirstPartyDataConfig(
            @Json(name = "signUp") val signupFPDConfig: SignupFPDConfig = SignupFPDConfig(),
        ) {
            /**
             * The payload keys are "signUp" and "requiredFields", not the property names.
             */
            @JsonClass(generateAdapter = true)
            data class SignupFPDConfig(
                @Json(name = "requiredFields") val signupFields: List<SignupFields> = emptyList(),
                @Json(name = "alphaKeyboardForPostal") val alphaKeyboardForPostal: Boolean = false,
            ) {
                @JsonClass(generateAdapter = true)
                data class SignupFields(
                    @Json(name = "elements") val elements: List<String> = emptyList(),
                )
            }
        }

        @JsonClass(generateAdapter = true)
        data class ProfileCache(
            @DurationMillis
            @Json(name = "profileWithoutPinDurationMs")
            val profileWithoutPinDurationMs: Duration = Duration.ofDays(1),
            @DurationMillis
            @Json(name = "profileWithPinDurationMs")
            val profileWithPinDurationMs: Duration = Duration.ofHours(6),
        )
    }

    /**
     * Absent keys give a limit of 40, no entity types, no timeouts and an empty url.
     */
    @JsonClass(generateAdapter = true)
    data class Search(
        @Json(name = "entityTypes") val entityTypes: List<String> = emptyList(),
        @Json(name = "limit") val limit: Int = 40,
        @Json(name = "timeouts") val timeouts: List<Long> = emptyList(),
        @Json(name = "url") val url: String = "",
    )

}
