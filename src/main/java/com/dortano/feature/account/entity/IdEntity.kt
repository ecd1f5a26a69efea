/*
 * Pairs two required nested records with optional profileId and trackingId strings.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdEntity(
    val aliases: AliasesEntity,
    val obfuscatedIds: ObfuscatedIdsEntity,
    val profileId: String?,
    val trackingId: String?
)
