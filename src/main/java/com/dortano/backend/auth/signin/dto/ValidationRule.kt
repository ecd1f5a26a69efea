/*
 * Holds one validation rule: a value of any JSON type plus an optional code and message.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationRule(
    @Json(name = "value")
    val value: Any?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "message")
    val message: String?
)
