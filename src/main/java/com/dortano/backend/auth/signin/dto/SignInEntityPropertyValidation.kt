/*
 * Pairs a validation type with its list of ValidationRule entries; both may be null.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInEntityPropertyValidation(
    @Json(name = "type")
    val type: String?,
    @Json(name = "rules")
    val rules: List<ValidationRule>?,
)
