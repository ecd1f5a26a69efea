/*
 * Maps a JSON object of per-service identifier pairs onto nullable fields by their @Json names.
 * Only mparticle and new_relic are non-null in Kotlin, so reading must reject those two entries
 * when they are missing or null.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ObfuscatedIdsDto(
    @Json(name = "trackingid") val trackingId: IdentifierPair?,
    @Json(name = "yospace") val yoSpace: IdentifierPair?,
    @Json(name = "conviva") val conviva: IdentifierPair?,
    @Json(name = "freewheel") val freewheel: IdentifierPair?,
    @Json(name = "adobe_analytics") val adobeAnalytics: IdentifierPair?,
    @Json(name = "braze") val braze: IdentifierPair?,
    @Json(name = "mparticle") val mParticle: IdentifierPair,
    @Json(name = "new_relic") val newRelic: IdentifierPair,
    @Json(name = "algolia") val algolia: IdentifierPair?,
    @Json(name = "gaming") val gaming: IdentifierPair?
) {
    /**
     * Both ids are nullable, so an empty object gives a pair of two nulls.
     */
    @JsonClass(generateAdapter = true)
    data class IdentifierPair(
        @Json(name = "partyid") val partyId: String?,
        @Json(name = "profileid") val profileId: String?
    )
}
