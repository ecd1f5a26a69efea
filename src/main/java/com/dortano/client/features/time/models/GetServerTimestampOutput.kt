/*
 * Holds a server timestamp as a Long read from the timestampInSeconds key.
 */
package com.dortano.client.features.time.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetServerTimestampOutput(@Json(name = "timestampInSeconds") val timestampInSeconds: Long)
