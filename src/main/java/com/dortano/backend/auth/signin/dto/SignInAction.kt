/*
 * Holds one action description: fields, href, method, name and type, all nullable, so absent keys
 * deserialize to null.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInAction(
    @Json(name = "fields")
    val fields: List<SignInField>?,
    @Json(name = "href")
    val href: String?,
    @Json(name = "method")
    val method: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "type")
    val type: String?,
)
