package com.dortano.core.info

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What kind of device the app runs on, from its screen: a tablet has a smallest width of at least
 * 600dp, a TV reports the television UI mode.
 */
@Singleton
class DeviceInfo @Inject constructor(@ApplicationContext private val context: Context) {

    enum class DeviceType { Phone, Tablet, Tv }

    fun deviceType(): DeviceType {
        val configuration = context.resources.configuration
        return when {
            configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.Tv
            configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP -> DeviceType.Tablet
            else -> DeviceType.Phone
        }
    }

    val isTablet: Boolean get() = deviceType() == DeviceType.Tablet

    fun isMobile(): Boolean = deviceType() == DeviceType.Phone

    /** The Android platform the app runs on ([Platform.sdkVersion]: its API level). */
    val platform: Platform get() = Platform(Build.VERSION.SDK_INT)

    data class Platform(val sdkVersion: Int)

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}

object DeviceInfoUtils {
    fun isTablet(deviceInfo: DeviceInfo): Boolean = deviceInfo.isTablet

    fun isSupported(deviceInfo: DeviceInfo): Boolean = isTablet(deviceInfo)

    /** The gradient under a tablet's tabs has no place on other devices. */
    fun shouldHideTabGradient(deviceInfo: DeviceInfo): Boolean = !deviceInfo.isTablet
}
