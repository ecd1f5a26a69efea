/*
 * Models a profile JSON payload as nested immutable data classes that Moshi decodes through
 * generated adapters, one per annotated class. Each @Json name matches its property, so the JSON
 * keys stay fixed even if a property is renamed. Nullable properties accept an absent or null key.
 * Non-nullable ones without defaults make the generated adapter throw JsonDataException when the
 * key is missing or null, which fails the whole PublicProfile parse.
 */
package com.dortano.client.feature.account.models

import com.dortano.client.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class PublicProfile(
    @Json(name = "profileId")
    val profileId: String?,
    @Json(name = "trackingId")
    val trackingId: String?,
    @Json(name = "obfuscatedIds")
    val obfuscatedIds: ObfuscatedIds,
    @Json(name = "aliases")
    val aliases: Aliases,
    @Json(name = "homepageContentSegment")
    val homepageContentSegment: String?,
    @Json(name = "optoutPreferences")
    val optoutPreferences: OptOutPreferences,
    @Json(name = "verificationData")
    val verificationData: VerificationData?,
    @Json(name = "service")
    val service: Service?
) {
    /**
     * gracePeriodExpired is required even when the date and duration are null; decoding LocalDate
     * needs an adapter for that type on the Moshi instance, since Moshi has none built in.
     */
    @JsonClass(generateAdapter = true)
    data class VerificationData(
        @Json(name = "gracePeriodDate")
        val gracePeriodDate: LocalDate?,
        @Json(name = "gracePeriodDuration")
        val gracePeriodDuration: Int?,
        @Json(name = "gracePeriodExpired")
        val gracePeriodExpired: Boolean
    )

    /**
     * Every field here is required, so a present service object missing any key fails parsing; the
     * acceptance date stays a raw string rather than a parsed date.
     */
    @JsonClass(generateAdapter = true)
    data class Service(
        @Json(name = "serviceName")
        val serviceName: String,
        @Json(name = "globalAccess")
        val globalAccess: Boolean,
        @Json(name = "termsAndConditionsAcceptedDate")
        val termsAndConditionsAcceptedDate: String,
        @Json(name = "fullySignedUp")
        val fullySignedUp: Boolean,
        @Json(name = "territory")
        val territory: String,
        @Json(name = "provider")
        val provider: String,
        @Json(name = "proposition")
        val proposition: String
    )

    @JsonClass(generateAdapter = true)
    data class Aliases(
        @Json(name = "email")
        val email: Email
    ) {
        /**
         * alias and registrationDate may be null, but verified must be present.
         */
        @JsonClass(generateAdapter = true)
        data class Email(
            @Json(name = "alias")
            val alias: String?,
            @Json(name = "verified")
            val verified: Boolean,
            @Json(name = "registrationDate")
            val registrationDate: LocalDate?
        )
    }

    /**
     * All six entries are required objects, though the ids inside each pair may be null.
     */
    @JsonClass(generateAdapter = true)
    data class ObfuscatedIds(
        @Json(name = "yoSpace")
        val yoSpace: IdentifierPair,
        @Json(name = "conviva")
        val conviva: IdentifierPair,
        @Json(name = "freewheel")
        val freewheel: IdentifierPair,
        @Json(name = "adobeAnalytics")
        val adobeAnalytics: IdentifierPair,
        @Json(name = "mparticle")
        val mparticle: IdentifierPair,
        @Json(name = "newRelic")
        val newRelic: IdentifierPair
    ) {
        @JsonClass(generateAdapter = true)
        data class IdentifierPair(
            @Json(name = "partyId")
            val partyId: String?,
            @Json(name = "profileId")
            val profileId: String?
        )
    }

    /**
     * nfl may be absent, which leaves the preferences object with no content.
     */
    @JsonClass(generateAdapter = true)
    data class OptOutPreferences(
        @Json(name = "nfl")
        val nfl: Nfl?
    ) {
        /**
         * consent is required, while date is read through whichever adapter is registered for the
         * InstantEpochMillis qualifier.
         */
        @JsonClass(generateAdapter = true)
        data class Nfl(
            @Json(name = "consent")
            val consent: Boolean,
            @Json(name = "date")
            @InstantEpochMillis val date: Instant?
        )
    }
}
