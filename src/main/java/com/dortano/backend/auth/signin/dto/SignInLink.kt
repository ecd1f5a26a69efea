/*
 * Holds one link of a sign-in response: an id, rel list and href, each optional.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInLink(
    @Json(name = "id")
    val id: String?,
    @Json(name = "rel")
    val rel: List<String>?,
    @Json(name = "href")
    val href: String?
)
