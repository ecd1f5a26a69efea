/*
 * Moshi-generated JSON model holding an access token and a consent management id, both required
 * strings.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConsentManagementDto(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "consent_management_id")
    val consentManagementId: String
)
