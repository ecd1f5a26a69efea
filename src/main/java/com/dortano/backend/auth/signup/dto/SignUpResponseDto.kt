/*
 * Holds a sign-up response built from the JSON keys actions, class, links and properties, any of
 * which may be null or absent.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpResponseDto(
    @Json(name = "actions")
    val actions: List<SignUpAction>?,
    @Json(name = "class")
    val signUpClass: List<String>?,
    @Json(name = "links")
    val links: List<SignUpLink>?,
    @Json(name = "properties")
    val properties: SignUpEntityProperty?
)
