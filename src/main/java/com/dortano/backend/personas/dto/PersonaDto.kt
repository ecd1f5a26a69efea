/*
 * Models a persona payload that Moshi reads and writes as JSON, with generated adapters for the
 * data classes and its built-in enum handling for the two enums. The nested types are only reached
 * through PersonaDto's properties, and each @Json name gives the wire key, which can differ from
 * the Kotlin name. Nullable properties accept a missing key or JSON null as null, while a missing
 * non-null property without a default makes the generated adapter throw.
 */
package com.dortano.backend.personas.dto

import com.dortano.backend.personas.avatars.dto.AvatarDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonaDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "displayName")
    val displayName: String,
    @Json(name = "type")
    val type: PersonaType,
    @Json(name = "personaSegments")
    val segments: List<PersonaSegment>,
    @Json(name = "avatar")
    val avatar: AvatarDto?,
    @Json(name = "accessibility")
    val accessibility: AccessibilityDto?,
    @Json(name = "isAccountHolder")
    val isAccountHolder: Boolean,
    @Json(name = "obfuscatedIds")
    val obfuscatedIds: ObfuscatedId?,
    @Json(name = "dataCapture")
    val dataCapture: DataCapture?,
    @Json(name = "controls")
    val controls: Controls?,
    @Json(name = "links")
    val links: Map<String, LinkDto>?,
    @Json(name = "displayLanguage")
    val displayLanguage: String?,
    @Json(name = "displayLanguageLabel")
    val displayLanguageLabel: String?,
    @Json(name = "videoPlaybackSettings")
    val autoplay: VideoPlaybackSettings?,
    @Json(name = "onboarding")
    val onboarding: Onboarding?
) {
    /**
     * With generateAdapter set to false, Moshi's standard enum adapter is used, so the JSON string
     * must match a constant's name exactly, case included. For example, "Kid" parses but "kid" or
     * an unlisted value throws.
     */
    @JsonClass(generateAdapter = false)
    enum class PersonaType {
        Adult,
        Kid,
        Teen
    }

    @JsonClass(generateAdapter = false)
    enum class PersonaSegment {
        /**
         * These constants are upper case while PersonaType's are not, so the payload must send
         * this casing, for example "KIDS".
         */
        DEFAULT,
        STANDARD,
        TEEN,
        KIDS
    }

    /**
     * When the override keys are absent, the generated adapter uses the null defaults.
     */
    @JsonClass(generateAdapter = true)
    data class LinkDto(
        @Json(name = "href")
        val href: String,
        @Json(name = "type")
        val type: String,
        @Json(name = "overrideContentType")
        val overrideContentType: String? = null,
        @Json(name = "overrideAcceptType")
        val overrideAcceptType: String? = null
    )

    /**
     * A missing protectCreatePersona key falls back to false, but pinProtected has no default and
     * must be present.
     */
    @JsonClass(generateAdapter = true)
    data class Controls(
        @Json(name = "pinProtected")
        val pinProtected: Boolean,
        @Json(name = "protectCreatePersona")
        val protectCreatePersona: Boolean = false,
        @Json(name = "maturityRating")
        val maturityRating: String?,
        @Json(name = "maturityRatingLabel")
        val maturityRatingLabel: String?,
        @Json(name = "pin")
        val pin: String?
    )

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
     * PersonaDto exposes this under the property named autoplay, bound to the key
     * videoPlaybackSettings.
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
        val mParticle: String?,
        @Json(name = "gaming")
        val gaming: String?
    )

    /**
     * The wire keys eligible and onGoing map to isEligible and isOngoing, and either may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Onboarding(
        @Json(name = "eligible")
        val isEligible: Boolean?,
        @Json(name = "onGoing")
        val isOngoing: Boolean?
    )
}
