/*
 * Holds ten named identifier pairs read from JSON through Moshi-generated adapters; only mParticle
 * and newRelic are non-nullable, so every parsed object carries both.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObfuscatedIdsEntity(
    val braze: IdentifierPairEntity?,
    val trackingId: IdentifierPairEntity?,
    val yoSpace: IdentifierPairEntity?,
    val conviva: IdentifierPairEntity?,
    val freewheel: IdentifierPairEntity?,
    val adobeAnalytics: IdentifierPairEntity?,
    val mParticle: IdentifierPairEntity,
    val newRelic: IdentifierPairEntity,
    val algolia: IdentifierPairEntity?,
    val gaming: IdentifierPairEntity?
) {
    /**
     * Each pair has two optional strings, and either may be null without failing parsing.
     */
    @JsonClass(generateAdapter = true)
    data class IdentifierPairEntity(
        val partyId: String?,
        val profileId: String?
    )
}
