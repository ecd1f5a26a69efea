/*
 * Holds the optional email alias entry of an account's aliases.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AliasesDto(
    @Json(name = "email") val email: EmailDto?
)
