/*
 * Models an error JSON object: an optional "properties" with an optional "type" string and
 * optional "errors", whose "fieldErrors" list holds items with an optional "code". The top type
 * extends Throwable, so a decoded value can be thrown.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FlexFormErrorDto(
    @Json(name = "properties") val properties: Properties?
) : Throwable() {

    @JsonClass(generateAdapter = true)
    internal data class Properties(
        @Json(name = "type") val type: String?,
        @Json(name = "errors") val errors: Errors?
    ) {

        @JsonClass(generateAdapter = true)
        internal data class Errors(
            @Json(name = "fieldErrors") val fieldErrors: List<FieldError>?
        ) {

            @JsonClass(generateAdapter = true)
            internal data class FieldError(
                @Json(name = "code") val code: String?
            )
        }
    }
}
