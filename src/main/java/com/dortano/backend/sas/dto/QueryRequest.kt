/*
 * Wraps one required, non-null query string as the JSON object {"query": ...}.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class QueryRequest(
    @Json(name = "query")
    val query: String
)
