/*
 * Carries an optional error code and description parsed from JSON; extending Throwable lets it be
 * thrown directly.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProcessTransactionErrorDto(
    @Json(name = "errorCode") val errorCode: String?,
    @Json(name = "description") val description: String?,
) : Throwable()
