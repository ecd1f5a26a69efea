package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The profile's identifiers. All four keys are required.
 */
@JsonClass(generateAdapter = true)
internal data class IdDto(
    @Json(name = "aliases") val aliases: AliasesDto,
    @Json(name = "obfuscatedids") val obfuscatedIds: ObfuscatedIdsDto,
    @Json(name = "profileid") val profileId: String,
    @Json(name = "trackingid") val trackingId: String
)
