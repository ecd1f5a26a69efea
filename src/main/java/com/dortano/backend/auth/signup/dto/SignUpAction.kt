package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An action a sign-up response offers next, with the fields to send; every key may be absent.
 */
@JsonClass(generateAdapter = true)
data class SignUpAction(
    @Json(name = "fields") val fields: List<SignUpField>?,
    @Json(name = "href") val href: String?,
    @Json(name = "method") val method: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "type") val type: String?,
)
