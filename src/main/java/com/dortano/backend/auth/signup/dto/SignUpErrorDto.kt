/*
 * Models a nested JSON sign-up error body: class names, a properties object with a type and lists
 * of coded errors, and entities. Extending Throwable lets a parsed body be thrown as is.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpErrorDto(
    @Json(name = "class") val signUpClass: List<String>?,
    @Json(name = "properties") val properties: Properties?,
    @Json(name = "entities") val entities: List<SignUpResponseDto>?
) : Throwable() {

    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name = "type") val type: String?,
        @Json(name = "errors") val errors: Errors?
    ) {

        @JsonClass(generateAdapter = true)
        data class Errors(
            @Json(name = "fieldErrors") val fieldErrors: List<FieldError>?,
            @Json(name = "categoryErrors") val categoryErrors: List<FieldError>?
        ) {

            /**
             * Element type for both fieldErrors and categoryErrors; only the code key is kept.
             */
            @JsonClass(generateAdapter = true)
            data class FieldError(
                @Json(name = "code") val code: String?
            )
        }
    }
}
