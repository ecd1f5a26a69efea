package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No parameter has a default, so every field must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
class Configurations(
    private val revision: Long,
    private val appVersion: String,
    private val environment: String,
    private val chromecastTestApplications: List<ChromecastTestApplication>,
    private val retryCount2: Int
) {

    /**
     * Absent keys become empty strings or an empty map.
     */
    @JsonClass(generateAdapter = true)
    data class CookieManagement(
        @Json(name = "appId") val appId: String = "",
        @Json(name = "cdnLocation") val cdnLocation: String = "",
        @Json(name = "groups") val groups: Map<String, String> = emptyMap()
    )

    @JsonClass(generateAdapter = true)
    class ClientSDK(private val myStuff: MyStuff) {

        /**
         * Absent keys leave verification and opt-outs enabled and first-party data disabled.
         */
        @JsonClass(generateAdapter = true)
        data class PublicProfile(
            @Json(name = "url") val url: String = "",
            @Json(name = "verificationEnabled") val verificationEnabled: Boolean = true,
            @Json(name = "withFirstPartyData") val withFirstPartyData: Boolean = false,
            @Json(name = "withOptOuts") val withOptOuts: Boolean = true
        )

      @JsonClass(generateAdapter = true)
        data class Pdp(
            @Json(name = "programmeNodeEndpoint") val programmeNodeEndpoint: String = "",
            @Json(name = "seriesNodeEndpoint") val seriesNodeEndpoint: String = "",
            @Json(name = "singleLiveEventNodeEndpoint") val singleLiveEventNodeEndpoint: String = ""
        )
    }

    /**
     * If fallbackPersonas is absent, both personas default to empty colour strings, so readers
     * must cope with empty values.
     */
    @JsonClass(generateAdapter = true)
    data class Colors(
        @Json(name = "fallbackPersonas") val fallbackPersonas: FallbackPersonasColors = FallbackPersonasColors(
            adult = FallbackPersonasColors.PersonaColor("", "", ""),
            kids = FallbackPersonasColors.PersonaColor("", "", "")
        )
    ) {
        @JsonClass(generateAdapter = true)
        data class FallbackPersonasColors(
            @Json(name = "adult") val adult: PersonaColor,
            @Json(name = "kids") val kids: PersonaColor
        ) {
            /**
             * No field has a default, so a persona object missing any of the three fails to parse
             * instead of falling back to empty strings.
             */
            @JsonClass(generateAdapter = true)
            data class PersonaColor(
                @Json(name = "ambient") val ambient: String,
                @Json(name = "dominant") val dominant: String,
                @Json(name = "secondary") val secondary: String
            )
        }
    }


    @JsonClass(generateAdapter = true)
    data class ContentSegmentCategory(
        @Json(name = "category") val category: String = ""
    )
}
