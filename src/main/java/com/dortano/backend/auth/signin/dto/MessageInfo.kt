/*
 * Models a JSON object with optional "code" and "message" strings, both null when absent.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MessageInfo(
    @Json(name = "code") val code: String?,
    @Json(name = "message") val message: String?
)
