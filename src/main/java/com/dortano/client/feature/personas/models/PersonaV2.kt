/*
 * Describes one persona as the server sends it, read by Moshi into a data class with nested types
 * for playback settings, segments, partner IDs, data capture, onboarding and parental controls.
 * Several Kotlin property names differ from their JSON keys, so the @Json names decide what is
 * read.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills absent keys with the defaults given here (isFailover, read from
 * "isFallback", becomes false). A missing non-null field without a default, such as canEdit, is a
 * parse error.
 */
@JsonClass(generateAdapter = true)
data class PersonaV2(
    @Json(name = "id") val id: String,
    @Json(name = "displayName") val displayName: String,
    @Json(name = "type") val type: PersonaType,
    @Json(name = "personaSegments") val segments: List<PersonaSegment>,
    @Json(name = "avatar") val avatar: AvatarV2?,
    @Json(name = "accessibility") val accessibility: AccessibilityV2?,
    @Json(name = "isAccountHolder") val isAccountHolder: Boolean,
    @Json(name = "obfuscatedIds") val obfuscatedIds: ObfuscatedId?,
    @Json(name = "isFallback") val isFailover: Boolean = false,
    @Json(name = "dataCapture") val dataCapture: DataCapture?,
    @Json(name = "controls") val controls: Controls?,
    @Json(name = "links") val links: Map<String, Link>?,
    @Json(name = "displayLanguage") val displayLanguage: String?,
    @Json(name = "displayLanguageLabel") val displayLanguageLabel: String?,
    @Json(name = "canEdit") val canEdit: Boolean,
    @Json(name = "canDelete") val canDelete: Boolean,
    @Json(name = "videoPlaybackSettings") val autoplay: VideoPlaybackSettings?,
    @Json(name = "onboarding") val onboarding: Onboarding?,
) {
    /**
     * Each flag is nullable, so null means the server did not send it, not false.
     */
    @JsonClass(generateAdapter = true)
    data class VideoPlaybackSettings(
        @Json(name = "vodChannelStartTitleAtBeginning") val vodChannelStartTitleAtBeginning: Boolean?,
        @Json(name = "disableBingeAutoplay") val disableBingeAutoplay: Boolean?,
        @Json(name = "autoplay") val autoplay: Boolean?,
    )

    /**
     * With no generated adapter, Moshi's built-in enum handling matches the JSON text to these
     * constant names exactly.
     */
    @JsonClass(generateAdapter = false)
    enum class PersonaType {
        Adult,
        Kid,
        Teen,
    }

    @JsonClass(generateAdapter = false)
    enum class PersonaSegment(
        internal val value: String,
    ) {
        Default("DEFAULT"),
        Standard("STANDARD"),
        Teen("TEEN"),
        Kids("KIDS"),
        /**
         * The semicolon ends the constant list so the companion object can follow.
         */
        ;

        companion object {
            /**
             * This is a case-sensitive linear search over value: "KIDS" gives Kids, while "kids"
             * or an unknown string gives Default.
             */
            fun fromValue(value: String) = values().find { it.value == value } ?: Default
        }
    }

    @JsonClass(generateAdapter = true)
    data class ObfuscatedId(
        @Json(name = "freewheel") val freewheel: String?,
        @Json(name = "ad_profiler") val adProfiler: String?,
        @Json(name = "ad_smart") val adSmart: String?,
        @Json(name = "adobe_analytics") val adobeAnalytics: String?,
        @Json(name = "braze") val braze: String?,
        @Json(name = "conviva") val conviva: String?,
        @Json(name = "mparticle") val mParticle: String?,
    )

    @JsonClass(generateAdapter = true)
    data class DataCapture(
        @Json(name = "gender") val gender: String?,
        @Json(name = "birthyear") val birthYear: String?,
        @Json(name = "zipcode") val zipCode: String?,
        @Json(name = "enabled") val enabled: Boolean?,
    )

    /**
     * Both flags default to false when their keys are absent.
     */
    @JsonClass(generateAdapter = true)
    data class Onboarding(
        @Json(name = "eligible") val isEligible: Boolean = false,
        @Json(name = "onGoing") val isOngoing: Boolean = false,
    )

    /**
     * Only pinProtected is required; the rating and pin may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Controls(
        @Json(name = "pinProtected") val pinProtected: Boolean,
        @Json(name = "maturityRating") val maturityRating: String?,
        @Json(name = "maturityRatingLabel") val maturityRatingLabel: String?,
        @Json(name = "pin") val pin: String?,
    )
}
