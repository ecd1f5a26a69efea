/*
 * Holds a message entry of a sign-in response: a code, the message text and a position, all
 * nullable strings.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Text(
    @Json(name = "code")
    val code: String?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "position")
    val position: String?
)
