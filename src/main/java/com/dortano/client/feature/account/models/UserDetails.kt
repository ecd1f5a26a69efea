/*
 * Describes the JSON shape of a user's account details as Moshi-mapped data classes. It holds a
 * segmentation block, two territory strings and a list of name/state entitlements. The
 * segmentation block holds named account, content and discovery entries plus notification strings.
 * The adapters read and write each class by the names given in its @Json annotations.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetails(
    @Json(name = "segmentation") val segmentation: Segmentation,
    @Json(name = "providerTerritory") val providerTerritory: String,
    @Json(name = "homeTerritory") val homeTerritory: String,
    @Json(name = "entitlements") val entitlements: List<Entitlement>
) {
    @JsonClass(generateAdapter = true)
    data class Entitlement(
        @Json(name = "name") val name: String,
        @Json(name = "state") val state: String,
    )

    /**
     * Only discovery is nullable with a default, so a payload may leave it out; account,
     * notifications and content are required lists.
     */
    @JsonClass(generateAdapter = true)
    data class Segmentation(
        @Json(name = "account") val account: List<Account>,
        @Json(name = "notifications") val notifications: List<String>,
        @Json(name = "content") val content: List<Content>,
        @Json(name = "discovery") val discovery: List<Discovery>? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Account(
            @Json(name = "name") val name: String,
        )

        @JsonClass(generateAdapter = true)
        data class Content(
            @Json(name = "name") val name: String,
        )

        @JsonClass(generateAdapter = true)
        data class Discovery(
            @Json(name = "name") val name: String,
        )
    }
}
