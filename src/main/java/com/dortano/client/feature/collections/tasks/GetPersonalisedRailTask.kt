/*
 * Defines the contract for a task that turns an Input describing a personalised rail request and
 * the user's context into either an Output rail with its sort orders or a Failure wrapping a
 * Throwable. Input and Output carry Moshi generated adapters, so they can be read from and written
 * to JSON. Each JSON key matches its property name except "rail", which maps to railLevel, and
 * "sortOrder", which maps to sortOder.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.adapters.SortOrderListJsonAdapter
import com.dortano.client.feature.collections.models.personalised.SortOrder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.client.feature.collections.models.Rail
import com.dortano.client.tasks.Task

/**
 * Adds no members of its own; it only binds Task's three type parameters to the nested classes
 * below.
 */
interface GetPersonalisedRailTask :
    Task<GetPersonalisedRailTask.Input, GetPersonalisedRailTask.Output, GetPersonalisedRailTask.Failure> {

    /**
     * Kotlin callers can omit every property that has a default, but upsellBanner, sortedLists,
     * registrationDate, userHomepageContentSegment, userSegments, personalisedSectionsTimeouts and
     * userToken have none and must always be passed.
     */
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "slug") val slug: String? = null,
        @Json(name = "nodeId") val nodeId: String? = null,
        @Json(name = "linkIdRank") val linkIdRank: String? = null,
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
        @Json(name = "sendDiscoveryContentSegments") val sendDiscoveryContentSegments: Boolean = false
    )

    /**
     * The sortOrder list is converted through the SortOrderListJsonAdapter qualifier rather than
     * the plain list adapter.
     */
    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
        @Json(name = "title") val title: String?,
        @Json(name = "rail") val railLevel: Rail,
        @SortOrderListJsonAdapter
        @Json(name = "sortOrder") val sortOder: List<SortOrder>
    )

    /**
     * Equality and hashing still come from the data class and compare the wrapped Throwable, which
     * Throwable itself does by identity.
     */
    data class Failure(val exception: Throwable) {
        // Rendered under the "Error" label
        override fun toString(): String = "Error(exception=$exception)"
    }
}
