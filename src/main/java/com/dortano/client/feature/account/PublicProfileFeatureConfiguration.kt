/*
 * Describes the public profile feature as one endpoint string plus three flags, all required, so
 * JSON missing any of the four keys fails to parse.
 */
package com.dortano.client.feature.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicProfileFeatureConfiguration(
    @Json(name = "endpoint")
    val endpoint: String,
    @Json(name = "verificationEnabled")
    val verificationEnabled: Boolean,
    @Json(name = "withFirstPartyData")
    val withFirstPartyData: Boolean,
    @Json(name = "withOptOuts")
    val withOptOuts: Boolean
)
