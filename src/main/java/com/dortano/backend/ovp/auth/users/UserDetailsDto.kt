/*
 * Declares the shape of the user-details JSON: two territories, a list of entitlements each with a
 * name and a state, and a segmentation block whose lists hold names or plain strings. Each class
 * asks Moshi to generate its adapter, and every property is required and non-null except
 * discovery.
 */
package com.dortano.backend.ovp.auth.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetailsDto(
    @Json(name = "segmentation")
    val segmentation: Segmentation,
    @Json(name = "providerTerritory")
    val providerTerritory: String,
    @Json(name = "homeTerritory")
    val homeTerritory: String,
    @Json(name = "entitlements")
    val entitlements: List<Entitlement>
) {
    @JsonClass(generateAdapter = true)
    data class Entitlement(
        @Json(name = "name")
        val name: String,
        @Json(name = "state")
        val state: String
    )

    /**
     * Only discovery is nullable, so it may be absent or null in JSON while account, notifications
     * and content must be present and non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Segmentation(
        @Json(name = "account")
        val account: List<Account>,
        @Json(name = "notifications")
        val notifications: List<String>,
        @Json(name = "content")
        val content: List<Content>,
        @Json(name = "discovery")
        val discovery: List<Discovery>?
    ) {
        @JsonClass(generateAdapter = true)
        data class Account(
            @Json(name = "name")
            val name: String
        )

        @JsonClass(generateAdapter = true)
        data class Content(
            @Json(name = "name")
            val name: String
        )

        @JsonClass(generateAdapter = true)
        data class Discovery(
            @Json(name = "name")
            val name: String
        )
    }
}
