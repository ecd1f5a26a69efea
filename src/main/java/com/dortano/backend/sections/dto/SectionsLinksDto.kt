/*
 * Holds three optional hypermedia links, each bound to the JSON key of the same name and allowed
 * to be null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SectionsLinksDto(
    @Json(name = "personalised")
    public val personalised: HypermediaLinkDto?,

    @Json(name = "nonPersonalised")
    public val nonPersonalised: HypermediaLinkDto?,

    @Json(name = "refresh")
    public val refresh: HypermediaLinkDto?
)
