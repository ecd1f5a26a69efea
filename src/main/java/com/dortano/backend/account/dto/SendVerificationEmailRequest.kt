/*
 * Request body with two required strings, written under the keys contexturl and servicename.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SendVerificationEmailRequest(
    @Json(name = "contexturl") val contextUrl: String,
    @Json(name = "servicename") val serviceName: String
)
