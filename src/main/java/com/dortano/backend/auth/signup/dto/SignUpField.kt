/*
 * Holds one sign-up form field: a name, a type string and an untyped value.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpField(
    @Json(name = "name") val name: String?,
    @Json(name = "value") val value: Any?,
    @Json(name = "type") val type: String?
)
