package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null and has no default, so the generated adapter fails the whole parse if
 * any key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class Configurations(
    @Json(name = "lastModified")
    private val lastModified: Long,
    @Json(name = "appVersion")
    private val appVersion: String,
    @Json(name = "environment")
    private val environment: String,
    @Json(name = "retryCount")
    private val retryCount: Int,
    @Json(name = "region")
    private val region: String,
    @Json(name = "userDetails")
    private val userDetails: UserDetails,
    @Json(name = "personalisationEndpoints")
    private val personalisationEndpoints: PersonalisationEndpoints,
    @Json(name = "chromecastTestApplications")
    private val chromecastTestApplications: List<ChromecastTestApplication>,
    @Json(name = "slePdpEditorModeMSThreshold")
    private val slePdpEditorModeMSThreshold: Long
) {
    /**
     * All eight sections are required, with no defaults, so one missing section rejects the entire
     * ClientSDK object.
     */
    @JsonClass(generateAdapter = true)
    data class ClientSDK(
        @Json(name = "primary")
        val primaryNode: Node,
        @Json(name = "channels")
        val channels: Node,
        @Json(name = "metadata")
        val metadataNode: Node,
        @Json(name = "accessibility")
        val accessibility: Node,
        @Json(name = "dataCapture")
        val dataCapture: Node,
        @Json(name = "clientlib")
        val clientLib: ClientLib,
        @Json(name = "autoSignout")
        val autoSignout: AutoSignout,
        @Json(name = "myStuff")
        val myStuff: MyStuff
    ) {
        /**
         * The defaults apply only when a key is absent. An explicit null is accepted for url but
         * rejected for nonFallbackStatusCodes, which is non-null.
         */
        @JsonClass(generateAdapter = true)
        data class Node(
            @Json(name = "url")
            val url: String? = null,
            @Json(name = "nonFallbackStatusCodes")
            val nonFallbackStatusCodes: List<Int> = emptyList()
        )

        /**
         * Absent keys give an empty timeout list and an empty url, so an absent url looks the same
         * as an empty one.
         */
        @JsonClass(generateAdapter = true)
        data class MyStuff(
            @Json(name = "timeout")
            val timeout: List<Int> = emptyList(),
            @Json(name = "url")
            val url: String = ""
        )

        /**
         * Both fields come out null whether the key is absent or sent as null.
         */
        @JsonClass(generateAdapter = true)
        data class GoogleSignIn(
            @Json(name = "silentSignInHost")
            val silentSignInHost: String? = null,
            @Json(name = "partner")
            val partner: String? = null
        )

        @JsonClass(generateAdapter = true)
        data class MaturityRating(
            @Json(name = "url")
            val url: String = ""
        )

        @JsonClass(generateAdapter = true)
        data class EmailVerification(
            @Json(name = "url")
            val url: String = "",
            @Json(name = "contextUrl")
            val contextUrl: String = ""
        )

        /**
         * Every field has a default, so an empty object parses.
         */
        @JsonClass(generateAdapter = true)
        data class CollectionsV2(
            @Json(name = "defaultNode")
            val defaultNode: String = "",
            @Json(name = "timeouts")
            val timeouts: List<Long> = emptyList(),
            @Json(name = "personalisedNode")
            val personalisedNode: String = "",
            @Json(name = "seasonWithEpisodesNodeEndpoint")
            val seasonWithEpisodesNodeEndpoint: String = "",
            @Json(name = "singleLiveEventNode")
            val singleLiveEventNode: String = "",
            @Json(name = "seriesEpisodesNodeEndpoint")
            val seriesEpisodesNodeEndpoint: String = "",
            @Json(name = "seriesWithFreeEpisodesNodeEndpoint")
            val seriesWithFreeEpisodesNodeEndpoint: String = "",
            @Json(name = "personalisedFilters")
            val personalisedFilters: PersonalisedFilters = PersonalisedFilters()
        ) {
            // A missing personalisedFilters object becomes this instance with all six strings
            // empty.
            @JsonClass(generateAdapter = true)
            data class PersonalisedFilters(
                @Json(name = "sortedLists")
                val sortedLists: String = "",
                @Json(name = "becauseYouWatched")
                val becauseYouWatched: String = "",
                @Json(name = "personalisedGenres")
                val personalisedGenres: String = "",
                @Json(name = "continueWatching")
                val continueWatching: String = "",
                @Json(name = "watchList")
                val watchList: String = "",
                @Json(name = "live")
                val live: String = ""
            )
        }
    }
}
