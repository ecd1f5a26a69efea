/*
 * Holds the user details service address as apiVersion, hostname and path strings plus a list of
 * Long timeout values, all required.
 */
package com.dortano.client.feature.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetailsConfiguration(
    @Json(name = "apiVersion")
    val apiVersion: String,
    @Json(name = "hostname")
    val hostname: String,
    @Json(name = "path")
    val path: String,
    @Json(name = "timeouts")
    val timeouts: List<Long>
)
