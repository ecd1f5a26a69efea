/*
 * Holds the url string sent to request a server timestamp.
 */
package com.dortano.client.features.time.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetServerTimestampInput(@Json(name = "url") val url: String)
