/*
 * Holds an error response with a required error code and a required description string.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OvpTokenErrorDto(

    @Json(name = "errorCode")
    val errorCode: String,

    @Json(name = "description")
    val description: String
)
