/*
 * Authentication error with a code and a message, each defaulting to empty when the key is absent
 * from JSON.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthError(@Json(name = "code") val errorCode: String = "", @Json(name = "message") val errorMessage: String = "")
