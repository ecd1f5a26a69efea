package com.dortano.feature.mediaquality

import com.dortano.appsettings.configurations.Configurations

/**
 * A video quality the user can cap streaming or downloads at: one of the app settings'
 * videoQualitySettings. [bitRateCeiling] 0 means no cap; [isDefault] is the settings' default.
 */
data class CappingOption(
    val name: String,
    val description: String,
    val bitRateCeiling: Long,
    val isDefault: Boolean,
) {
    companion object {
        fun from(capping: Configurations.VideoQualityCapping) = CappingOption(
            name = capping.name,
            description = capping.description,
            bitRateCeiling = capping.bitRateCeiling,
            isDefault = capping.default,
        )
    }
}
