package com.sky.core.player.addon.common.playout

/**
 * CommonDrmConfiguration
 * Data class representing DRM-related information.
 *
 * @property type [CommonDrmType]
 * @property licenceAcquisitionUrl Url of Licence Acquisition. Must not be `null`.
 * @property customChallengeData DRM custom challenge data.
 * @property deviceId Device id.
 */
data class CommonDrmConfiguration(
    val type: CommonDrmType,
    val licenceAcquisitionUrl: String,
    val customChallengeData: String?,
    val deviceId: String?
)
