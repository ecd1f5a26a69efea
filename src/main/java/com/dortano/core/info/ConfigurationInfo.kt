package com.dortano.core.info

import android.content.Context
import android.content.res.Configuration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The configuration the app's resources are in now (orientation, sizes, night mode). */
class ConfigurationInfo @Inject constructor(@ApplicationContext private val context: Context) {
    fun configuration(): Configuration = context.resources.configuration

    fun getDeviceConfiguration(): Configuration = configuration()
}

/** Tablets keep their landscape layout (the player beside the guide) while in landscape. */
fun ConfigurationInfo.isLegacyTabletSupported(): Boolean =
    configuration().orientation == Configuration.ORIENTATION_LANDSCAPE

fun DeviceInfo.isTablet(): Boolean = isTablet

/** Whether the app runs on a television. */
fun ConfigurationInfo.isTvDevice(): Boolean =
    configuration().uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION

object ConfigurationChecks {
    fun isSupported(configurationInfo: ConfigurationInfo): Boolean = configurationInfo.isLegacyTabletSupported()
}
