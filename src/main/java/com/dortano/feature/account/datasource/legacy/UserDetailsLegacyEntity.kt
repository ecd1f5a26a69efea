package com.dortano.feature.account.datasource.legacy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * User details as the legacy store keeps them. All four top-level keys are required.
 */
@JsonClass(generateAdapter = true)
data class UserDetailsLegacyEntity(
    @Json(name = "segmentation") val segmentation: Segmentation,
    @Json(name = "providerTerritory") val providerTerritory: String,
    @Json(name = "homeTerritory") val homeTerritory: String,
    @Json(name = "entitlements") val entitlements: List<Entitlement>,
) {
    @JsonClass(generateAdapter = true)
    data class Entitlement(
        @Json(name = "name") val name: String,
        @Json(name = "state") val state: String,
    )

    /**
     * discovery is the only optional list; it stays null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Segmentation(
        @Json(name = "account") val account: List<Account>,
        @Json(name = "notifications") val notifications: List<String>,
        @Json(name = "content") val content: List<Content>,
        @Json(name = "discovery") val discovery: List<Discovery>?,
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
