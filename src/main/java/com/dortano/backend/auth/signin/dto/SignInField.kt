/*
 * A sign-in field whose untyped value Moshi decodes as a map, list, string, double, boolean or
 * null.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInField(
    @Json(name = "name")
    val name: String?,
    @Json(name = "value")
    val value: Any?,
    @Json(name = "type")
    val type: String?,
)
