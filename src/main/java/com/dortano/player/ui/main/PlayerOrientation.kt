package com.dortano.player.ui.main

import android.app.Activity
import android.content.pm.ActivityInfo
import com.dortano.core.info.DeviceInfo
import javax.inject.Inject

/**
 * The player screen's orientation: on a phone video plays in landscape (either way up, as the
 * device is held); on a larger screen it follows the device in every orientation.
 */
class PlayerOrientation @Inject constructor(private val activity: Activity, private val deviceInfo: DeviceInfo) {

    suspend fun applyOrientation() {
        activity.requestedOrientation = if (deviceInfo.isMobile()) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }
}
