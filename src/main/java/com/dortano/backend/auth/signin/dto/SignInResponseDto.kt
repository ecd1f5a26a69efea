/*
 * Models one sign-in response entity, where entities nests further entities of the same type; the
 * JSON key class maps to signInClass because class is a Kotlin keyword.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SignInResponseDto(
    @Json(name = "actions")
    val actions: List<SignInAction>?,
    @Json(name = "class")
    val signInClass: List<String>?,
    @Json(name = "entities")
    val entities: List<SignInResponseDto>?,
    @Json(name = "links")
    val links: List<SignInLink>?,
    @Json(name = "properties")
    val properties: SignInEntityProperty?
)
