/*
 * Holds an alternative date as three nullable strings, dateType, type and value, left null when
 * their keys are missing.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AlternativeDate(
  @Json(name = "dateType") public val dateType: String?,
  @Json(name = "type") public val type: String?,
  @Json(name = "value") public val `value`: String?
)
