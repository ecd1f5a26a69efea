/*
 * Holds an endpoint string and an integer timeout list, each bound to a same-named JSON key.
 */
package com.dortano.client.features.mystuff

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyStuffConfiguration(
    @Json(name = "endpoint") val endpoint: String,
    @Json(name = "timeouts") val timeouts: List<Int>
)
