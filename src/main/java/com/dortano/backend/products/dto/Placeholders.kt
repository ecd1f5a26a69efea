/*
 * Holds the single required confirmationMessage string, whose JSON key matches the property name.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Placeholders(
    @Json(name = "confirmationMessage") public val confirmationMessage: String,
)
