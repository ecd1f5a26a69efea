/*
 * Models a user profile as JSON through Moshi, with generated adapters for every data class here.
 * The top-level class nests consent and session-preference records. Each class has its own Config
 * object that holds the JSON key names its @Json annotations use. Every property has a default, so
 * a key missing from the JSON takes that default instead of failing.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With codegen adapters, an absent key takes the Kotlin default, and an explicit JSON null is
 * accepted only by nullable properties, so null for consent, sessionPreferences or
 * disableBingeAutoplay makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class ChromecastUser(
    @Json(name = Config.consent)
    val consent: Consent = Consent(),
    @Json(name = Config.language)
    val language: String? = null,
    @Json(name = Config.personaId)
    val personaId: String? = null,
    @Json(name = Config.personaType)
    val personaType: PersonaType? = null,
    @Json(name = Config.personaParentalControlRating)
    val personaParentalControlRating: String? = null,
    @Json(name = Config.partitionId)
    val partitionId: String? = null,
    @Json(name = Config.registrationDate)
    val registrationDate: String? = null,
    @Json(name = Config.token)
    val token: String? = null,
    @Json(name = Config.contentSegments)
    val contentSegments: List<String>? = null,
    @Json(name = Config.accountSegments)
    val accountSegments: List<String>? = null,
    @Json(name = Config.trackingId)
    val trackingId: String? = null,
    @Json(name = Config.userEntitlementsAnalytics)
    val userEntitlementsAnalytics: String? = null,
    @Json(name = Config.sessionPreferences)
    val sessionPreferences: SessionPreferences = SessionPreferences(),
    @Json(name = Config.mParticle)
    val mParticle: IdentifierPair? = null,
    @Json(name = Config.bitRateCeiling)
    val bitRateCeiling: Long? = null,
    @Json(name = Config.disableBingeAutoplay)
    val disableBingeAutoplay: Boolean = false
) {
    internal object Config {
        const val consent = "consent"
        const val language = "language"
        const val personaId = "personaId"
        const val personaType = "personaType"
        const val personaParentalControlRating = "personaParentalControlRating"
        const val partitionId = "partitionId"
        const val registrationDate = "registrationDate"
        const val token = "token"
        const val contentSegments = "contentSegments"
        const val accountSegments = "accountSegments"
        const val trackingId = "trackingId"
        const val userEntitlementsAnalytics = "userEntitlementsAnalytics"
        const val mParticle = "mParticle"
        const val sessionPreferences = "sessionPreferences"
        const val bitRateCeiling = "bitRateCeiling"
        const val disableBingeAutoplay = "disableBingeAutoplay"
    }

    /**
     * An absent key yields an empty list here, while an explicit null is rejected because both
     * list types are non-null.
     */
    @JsonClass(generateAdapter = true)
    data class SessionPreferences(
        @Json(name = Config.preferredAudioLanguages)
        val preferredAudioLanguages: List<String> = emptyList(),
        @Json(name = Config.preferredSubtitlesLanguages)
        val preferredSubtitlesLanguages: List<String> = emptyList()
    ) {
        internal object Config {
            const val preferredAudioLanguages = "preferredAudioLanguages"
            const val preferredSubtitlesLanguages = "preferredSubtitlesLanguages"
        }
    }

    @JsonClass(generateAdapter = true)
    data class Consent(
        @Json(name = Config.nfl)
        val nfl: Nfl = Nfl(),
    ) {
        internal object Config {
            const val nfl = "nfl"
        }

        /**
         * Inside Nfl, Config resolves to Nfl's own object, the innermost one in scope, so these
         * annotations read the keys below. consent and consentDateMs fall back to false and 0 only
         * when their key is absent, and become null on an explicit null.
         */
        @JsonClass(generateAdapter = true)
        data class Nfl(
            @Json(name = Config.consent)
            val consent: Boolean? = false,
            @Json(name = Config.consentDateMs)
            val consentDateMs: Long? = 0L,
            @Json(name = Config.seasonStartDate)
            val seasonStartDate: String = ""
        ) {
            internal object Config {
                const val consent = "consent"
                const val consentDateMs = "consentDateMs"
                const val seasonStartDate = "seasonStartDate"
            }
        }
    }

    /**
     * Adapter generation is off, so Moshi's built-in enum adapter matches JSON strings to these
     * constant names exactly. Any other spelling, such as lowercase, fails to parse.
     */
    @JsonClass(generateAdapter = false)
    enum class PersonaType {
        Adult, Kid, Teen
    }
}
