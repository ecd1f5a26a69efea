/*
 * Carries three optional hypermedia links, keyed personalised, nonPersonalised and refresh in
 * JSON; any of them may be missing or null.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionsLinks(
    @Json(name = "personalised")
    val personalised: HypermediaLink?,
    @Json(name = "nonPersonalised")
    val nonPersonalised: HypermediaLink?,
    @Json(name = "refresh")
    val refresh: HypermediaLink?,
)
