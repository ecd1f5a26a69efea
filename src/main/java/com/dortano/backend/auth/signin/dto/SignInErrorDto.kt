/*
 * Describes a sign-in error body: class names, actions, nested entities, and a properties object
 * whose errors are split into field and category lists of codes. The class extends Throwable, so a
 * decoded instance can be thrown and caught as an exception. Every property is nullable, so absent
 * keys decode to null.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reflects Sign In error object.
 */
@JsonClass(generateAdapter = true)
internal data class SignInErrorDto(
    @Json(name = "class")
    val signInClass: List<String>?,
    @Json(name = "actions")
    val actions: List<SignInAction>?,
    @Json(name = "entities")
    val entities: List<SignInResponseDto>?,
    @Json(name = "properties")
    val properties: Properties?,
) : Throwable() {
    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name = "type")
        val type: String?,
        @Json(name = "errors")
        val errors: Errors?,
    ) {
        @JsonClass(generateAdapter = true)
        data class Errors(
            @Json(name = "fieldErrors")
            val fieldErrors: List<FieldError>?,
            @Json(name = "categoryErrors")
            val categoryErrors: List<FieldError>?,
        ) {
            @JsonClass(generateAdapter = true)
            data class FieldError(
                @Json(name = "code")
                val code: String?,
            )
        }
    }
}
