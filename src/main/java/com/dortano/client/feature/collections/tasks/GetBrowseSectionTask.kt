/*
 * Declares the browse-section task as a Task over its own Input, Output and Failure types. Input
 * and Output are marked for generated Moshi adapters so they can be carried as JSON. Every @Json
 * name equals its property name, so the JSON keys match the Kotlin names exactly.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Group
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.client.tasks.Task

interface GetBrowseSectionTask : Task<
    GetBrowseSectionTask.Input,
    GetBrowseSectionTask.Output,
    GetBrowseSectionTask.Failure,
    > {
    /**
     * upsellBanner, sortedLists, personalisedSectionsTimeouts and userToken are non-null and have
     * no default, so every caller must pass them. The other Boolean flags default to false, and
     * the optional strings default to null.
     */
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "slug") val slug: String? = null,
        @Json(name = "nodeId") val nodeId: String? = null,
        @Json(name = "upsellBanner") val upsellBanner: Boolean,
        @Json(name = "sortedLists") val sortedLists: Boolean,
        @Json(name = "becauseYouWatched") val becauseYouWatched: Boolean = false,
        @Json(name = "personalisedGenres") val personalisedGenres: Boolean = false,
        @Json(name = "continueWatching") val continueWatching: Boolean = false,
        @Json(name = "watchList") val watchList: Boolean = false,
        @Json(name = "live") val live: Boolean = false,
        @Json(name = "registrationDate") val registrationDate: String?,
        @Json(name = "userHomepageContentSegment") val userHomepageContentSegment: String?,
        @Json(name = "userSegments") val userSegments: List<String>?,
        @Json(name = "personalisedSectionsTimeouts") val personalisedSectionsTimeouts: List<Int>,
        @Json(name = "userToken") val userToken: String,
        @Json(name = "abExperiment") val abExperiment: String? = null,
        @Json(name = "abVariation") val abVariation: String? = null,
        @Json(name = "template") val template: String? = null,
        @Json(name = "sendContentSegments") val sendContentSegments: Boolean = false,
        @Json(name = "onboarding") val onboarding: Boolean? = null,
        @Json(name = "discoveryContentSegments") val discoveryContentSegments: List<String>? = null,
        @Json(name = "sendDiscoveryContentSegments") val sendDiscoveryContentSegments: Boolean = false,
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "group") val group: Group,
    )

    /**
     * Wraps the cause of the failure. Its toString reports it as Error(exception=...) instead of
     * the data-class default Failure(...).
     */
    data class Failure(val exception: Throwable) {
        override fun toString(): String = "Error(exception=$exception)"
    }
}
