package com.sky.core.player.addon.common.session

/**
 * CommonSessionOptions is the configuration used to start a session.
 *
 * @property advertisingEnabled Used to inform about advertisingEnabled
 * @property startPositionInMilliseconds Used to inform about startPositionInMilliseconds
 * @property isAdsOnPauseEnabled Used to inform about isAdsOnPauseEnabled
 * @property startMuted Used to inform about startMuted
 * @property isPrefetch Used to inform about isPrefetch
 * @property deriveAdInfoFromManifest Used to inform about deriveAdInfoFromManifest
 * @property livePrerollEnabled Used to inform about livePrerollEnabled
 * @property isFrameAdsEnabled Used to inform about isFrameAdsEnabled
 * @property startingBitrateCap Used to inform about startingBitrateCap
 * @property preferredAudioTrack Used to inform the preferred audio track
 * @property preferredSubtitleLang Used to inform the preferred subtitle language
 * @property usesManifestManipulator Used to inform if usesManifestManipulator
 * @property enableMediaTailorPagination Used to inform about enableMediaTailorPagination
 * @property optedOutSdks Used to inform which addons are opted out.
 * @property initialisingSdks Used to inform which addons are initialising.
 */
data class CommonSessionOptions(
    val advertisingEnabled: Boolean,
    val startPositionInMilliseconds: Long? = null,
    val isAdsOnPauseEnabled: Boolean,
    val startMuted: Boolean = false,
    val isPrefetch: Boolean = false,
    val deriveAdInfoFromManifest: Boolean = false,
    val livePrerollEnabled: Boolean = false,
    val isFrameAdsEnabled: Boolean = false,
    var startingBitrateCap: Int? = null,
    var preferredAudioTrack: String? = null,
    var preferredSubtitleLang: String? = null,
    val usesManifestManipulator: Boolean = false,
    val enableMediaTailorPagination: Boolean = false,
    val optedOutSdks: Set<AddonName> = setOf(),
    val initialisingSdks: Set<AddonName> = setOf(),
)
