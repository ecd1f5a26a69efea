package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter reads this class. No property has a default, so a payload that lacks
 * any of them, or holds null for one, fails to parse instead of producing a partial object.
 */
@JsonClass(generateAdapter = true)
class Configurations(
    val lastModified: Long,
    val appVersion: String,
    val environment: String,
    val retryCount: Int,
    val chromecastTestApplications: List<ChromecastTestApplication>,
    val retryCount2: Int
) {
    @JsonClass(generateAdapter = true)
    data class PassiveOnHoldServiceSettings(
        @Json(name = "query") val query: String = ""
    )

    /**
     * Debug and release builds read separate entries, and each falls back to its default on its
     * own when absent.
     */
    @JsonClass(generateAdapter = true)
    data class PdpSocialSharing(
        @Json(name = "debug") val debug: PdpSocialSharingId = PdpSocialSharingId(),
        @Json(name = "release") val release: PdpSocialSharingId = PdpSocialSharingId()
    ) {

        @JsonClass(generateAdapter = true)
        data class PdpSocialSharingId(
            @Json(name = "id") val id: String = ""
        )
    }

    /**
     * Each endpoint group defaults to its own default instance, so a missing group never leaves a
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class PersonalisationEndpoints(
        @Json(name = "becauseYouWatched") val becauseYouWatched: BecauseYouWatched = BecauseYouWatched(),
        @Json(name = "personalisedGenres") val personalisedGenres: PersonalisedGenres = PersonalisedGenres(),
        @Json(name = "sortedList") val sortedList: SortedList = SortedList(),
        @Json(name = "sections") val sections: Sections = Sections()
    ) {

        @JsonClass(generateAdapter = true)
        data class BecauseYouWatched(
            @Json(name = "becauseYouWatchedUrl") val becauseYouWatchedUrl: String = ""
        )

        @JsonClass(generateAdapter = true)
        data class PersonalisedGenres(
            @Json(name = "personalisedGenresUrl") val personalisedGenresUrl: String = ""
        )

        @JsonClass(generateAdapter = true)
        data class SortedList(
            @Json(name = "sortedListUrl") val sortedListUrl: String = ""
        )

        @JsonClass(generateAdapter = true)
        data class Sections(
            @Json(name = "personalisedSectionsTimeouts") val personalisedSectionsTimeouts: List<Int> = emptyList()
        )
    }

    /**
     * Any key missing from the JSON keeps its constructor default, so a partial object still
     * parses. The status code list defaults to empty.
     */
    @JsonClass(generateAdapter = true)
    data class PersonasFallbacks(
        @Json(name = "adult") val adult: PersonaFallbackValue = PersonaFallbackValue(),
        @Json(name = "kid") val kid: PersonaFallbackValue = PersonaFallbackValue(),
        @Json(name = "autoplay") val autoplay: Boolean = false,
        @Json(name = "nonFallbackStatusCodes") val nonFallbackStatusCodes: List<Int> = emptyList()
    ) {

        @JsonClass(generateAdapter = true)
        data class PersonaFallbackValue(
            @Json(name = "maturityRating") val maturityRating: String = "",
            @Json(name = "profileNameLabel") val profileNameLabel: String = "",
            @Json(name = "disableBingeAutoplay") val disableBingeAutoplay: Boolean = false,
        )
    }
}
