package com.dortano.client.components.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the feature switches; secondaryNavigation is a plain non-null Boolean.
 */
@JsonClass(generateAdapter = true)
public data class AppServiceFeatures(
  @Json(name = "secondaryNavigation") public val secondaryNavigation: Boolean,
)
