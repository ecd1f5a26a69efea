package com.sky.core.player.sdk.addon.videoAdsConfiguration.nbcu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Necessary parameters for a Video Ad Service request.
 * Some parameters are nullable, because they may not need to have a default value, especially in the stream parameters.
 */
@Serializable
data class VAMParameters(
    // ---- Stream identification -----

    val brand: String,
    val platform: String,
    val streamType: String,
    val streamSubType: String?,
    val adCompatibilityEncodingProfile: String?,
    /**
     * Unique identifier for the content.
     */
    val adServerContentId: String?,
    /**
     * Duration of the content, not including any integrated ads.
     */
    val videoDurationInSeconds: Long,
    val playerWidthPixels: Int,
    val playerHeightPixels: Int,

    // ----- Auth -----

    /**
     * Hashed string that indicates MVPD.
     */
    val mvpdHash: String,

    // ---- Identifiers -----
    val mParticleId: String?,
    val appBrand: String?,
    /**
     * Obfuscated account ID.
     */
    val obfuscatedFreewheelProfileId: String,
    val obfuscatedFreewheelPersonaId: String?,

    // ----- Device privacy -----

    /**
     * Whether the content is intended for children under the age of 13.
     */
    val coppaApplies: Boolean,
    val deviceAdvertisingId: String,
    val deviceAdvertisingIdType: String,
    val deviceAdvertisingTrackingConsent: Boolean,
    val httpUserAgent: String,
    val appBundleId: String,

    // ----- App -----

    val appName: String,
    val appVersion: String,
    val appBuild: String,

    // ----- Player -----

    val sdkName: String,
    val sdkVersion: String,
    val playerName: String,
    val playerVersion: String,
    val cdnName: String,

    // ----- Asset information -----

    /**
     * Count of episodes consumed in a binge session.
     */
    @SerialName("bc")
    val bingeCount: String? = null,
    val isMiniPlayer: Boolean,
    val accountSegment: String,
    val contentSegment: String,
    val personaSegment: String,
    val channelName: String?,
    val playlistName: String?,
    val playlistClipPosition: String?,

    // ----- Misc information -----

    val locationLatitude: Double? = null,
    val locationLongitude: Double? = null,
    /**
     * Postal code.
     */
    val locationPostalCode: String? = null,
    val variantId: String? = null,
    val curator: String? = null,

    /**
     * Orchestration params
     */
    val isPrefetch: Boolean,
    /**
     * True if this is a preroll call for a live asset (ie SLE request).
     */
    @SerialName("slePreRoll")
    val livePrerollEnabled: Boolean,

    // -----  Feature flags -----
    @SerialName("frameAdsEnabled")
    val isFrameAdsEnabled: Boolean,
    val brightlineEnabled: Boolean,
    /**
     * App Tracking Transparency status.
     */
    @SerialName("fwAtts")
    val appleAppTrackingTransparencyStatus: String? = null,

    // ----- CCPA / GDPR -----

    val usPrivacy: String? = null,
    val gdprApplies: Boolean? = null,
    val gdprConsentString: String? = null,

    val territory: String? = null,
    /**
     * Audio track language code.
     */
    val audioLanguage: String? = null,
    /**
     * The subtitles (or captions) language in use.
     */
    val subtitleLanguage: String? = null,

    /**
     * GPP string.
     */
    val gpp: String? = null,
    /**
     * A comma separated list of SIDs.
     */
    val gppSid: String? = null,

    val doubleBoxEnabled: Boolean = true,
)
