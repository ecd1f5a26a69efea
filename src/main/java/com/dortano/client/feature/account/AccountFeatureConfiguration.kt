/*
 * Holds the account feature's endpoint strings and an optional persona store auth value, read from
 * JSON whose keys match the property names; only personaStoreAuth may be null or absent.
 */
package com.dortano.client.feature.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountFeatureConfiguration(
    @Json(name = "setFirstPartyDataEndpoint")
    val setFirstPartyDataEndpoint: String,
    @Json(name = "getFirstPartyDataEndpoint")
    val getFirstPartyDataEndpoint: String,
    @Json(name = "setNflConsentEndpoint")
    val setNflConsentEndpoint: String,
    @Json(name = "personaStoreAuth")
    val personaStoreAuth: String?,
    @Json(name = "passwordValidationUrl")
    val passwordValidationUrl: String
)
