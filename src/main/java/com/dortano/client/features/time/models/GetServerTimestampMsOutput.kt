/*
 * Holds a server timestamp as a Long read from the timestamp key.
 */
package com.dortano.client.features.time.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetServerTimestampMsOutput(@Json(name = "timestamp") val timestamp: Long)
