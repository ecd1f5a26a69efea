/*
 * Holds the four required string settings for personalisation requests, each read from and written
 * to the JSON key named in its @Json annotation.
 */
package com.dortano.client.features.personalisation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, so the adapter rejects JSON lacking any key.
 */
@JsonClass(generateAdapter = true)
public data class PersonalisationFeatureConfiguration(
    @Json(name = "hostname")
    val hostname: String,
    @Json(name = "sortedListEndpoint")
    val sortedListEndpoint: String,
    @Json(name = "personalisedGenresEndpoint")
    val personalisedGenresEndpoint: String,
    @Json(name = "becauseYouWatchedEndpoint")
    val becauseYouWatchedEndpoint: String,
)
