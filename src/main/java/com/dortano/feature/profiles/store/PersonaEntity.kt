/*
 * Holds a persona record as Moshi reads and writes it, with nested value types for data capture,
 * per-service identifier strings, parental controls, playback settings and onboarding state. The
 * data classes use generated adapters, so each property binds to the key in its @Json annotation.
 * For segments, isFailover and autoplay that key differs from the property name. A missing
 * non-null property with no Kotlin default fails decoding, while properties that have defaults may
 * be omitted.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A nullable nested object, the links map or a language string becomes null when its key is null
 * or missing. The isAccountHolder, canEdit and canDelete flags have no default, so they must be
 * sent.
 */
@JsonClass(generateAdapter = true)
data class PersonaEntity(
    @Json(name = "id")
    val id: String,
    @Json(name = "displayName")
    val displayName: String,
    @Json(name = "type")
    val type: PersonaType,
    @Json(name = "personaSegments")
    val segments: List<PersonaSegment>,
    @Json(name = "avatar")
    val avatar: AvatarEntity?,
    @Json(name = "accessibility")
    val accessibility: AccessibilityEntity?,
    @Json(name = "isAccountHolder")
    val isAccountHolder: Boolean,
    @Json(name = "obfuscatedIds")
    val obfuscatedIds: ObfuscatedId?,
    @Json(name = "isFallback")
    val isFailover: Boolean = false,
    @Json(name = "dataCapture")
    val dataCapture: DataCapture?,
    @Json(name = "controls")
    val controls: Controls?,
    @Json(name = "links")
    val links: Map<String, LinkEntity>?,
    @Json(name = "displayLanguage")
    val displayLanguage: String?,
    @Json(name = "displayLanguageLabel")
    val displayLanguageLabel: String?,
    @Json(name = "canEdit")
    val canEdit: Boolean,
    @Json(name = "canDelete")
    val canDelete: Boolean,
    @Json(name = "videoPlaybackSettings")
    val autoplay: VideoPlaybackSettings?,
    @Json(name = "onboarding")
    val onboarding: Onboarding?
) {

    /**
     * All four fields are nullable, so a missing or null key yields null rather than a decoding
     * failure.
     */
    @JsonClass(generateAdapter = true)
    data class DataCapture(
        @Json(name = "gender")
        val gender: String?,
        @Json(name = "birthyear")
        val birthYear: String?,
        @Json(name = "zipcode")
        val zipCode: String?,
        @Json(name = "enabled")
        val enabled: Boolean?
    )

    /**
     * Each property holds a separate identifier string under a snake_case JSON key, and any of
     * them may be null.
     */
    @JsonClass(generateAdapter = true)
    data class ObfuscatedId(
        @Json(name = "freewheel")
        val freewheel: String?,
        @Json(name = "ad_profiler")
        val adProfiler: String?,
        @Json(name = "ad_smart")
        val adSmart: String?,
        @Json(name = "adobe_analytics")
        val adobeAnalytics: String?,
        @Json(name = "algolia")
        val algolia: String?,
        @Json(name = "braze")
        val braze: String?,
        @Json(name = "conviva")
        val conviva: String?,
        @Json(name = "mparticle")
        val mParticle: String?
    )

    /**
     * pinProtected is the only required field here; the rating, its label and pin may each be
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class Controls(
        @Json(name = "pinProtected")
        val pinProtected: Boolean,
        @Json(name = "maturityRating")
        val maturityRating: String?,
        @Json(name = "maturityRatingLabel")
        val maturityRatingLabel: String?,
        @Json(name = "pin")
        val pin: String?
    )

    @JsonClass(generateAdapter = false)
    enum class PersonaType {
        Adult,
        Kid,
        Teen
    }

    /**
     * Each constant carries an upper-case string in value, separate from the constant's own
     * mixed-case name.
     */
    @JsonClass(generateAdapter = false)
    enum class PersonaSegment(val value: String) {
        Default(value = "DEFAULT"),
        Standard(value = "STANDARD"),
        Teen(value = "TEEN"),

        Kids(value = "KIDS");

        companion object {
            // Unknown values map to Default
            fun fromValue(value: String): PersonaSegment {
                // The match is exact and case-sensitive: "KIDS" returns Kids, while "Kids" falls
                // through to Default.
                return values().find { it.value == value } ?: Default
            }
        }
    }

    /**
     * Every flag is nullable, so a missing setting stays null instead of being read as false.
     */
    @JsonClass(generateAdapter = true)
    data class VideoPlaybackSettings(
        @Json(name = "vodChannelStartTitleAtBeginning")
        val vodChannelStartTitleAtBeginning: Boolean?,
        @Json(name = "autoplay")
        val autoplay: Boolean?,
        @Json(name = "disableBingeAutoplay")
        val disableBingeAutoplay: Boolean?
    )

    /**
     * Both flags default to false, so an onboarding object that lacks either key still decodes.
     */
    @JsonClass(generateAdapter = true)
    data class Onboarding(
        @Json(name = "eligible")
        val isEligible: Boolean = false,
        @Json(name = "onGoing")
        val isOngoing: Boolean = false
    )
}
