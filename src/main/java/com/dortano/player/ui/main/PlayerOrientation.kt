package com.dortano.player.ui.main

import android.app.Activity
import android.content.pm.ActivityInfo
import javax.inject.Inject

/**
 * The player screen's orientation: on a phone video plays in landscape (either way up, as the
 * device is held); on a larger screen it follows the device in every orientation.
 */
class PlayerOrientation @Inject constructor(private val activity: Activity) {

    suspend fun applyOrientation() {
        val isPhone = activity.resources.configuration.smallestScreenWidthDp < TABLET_MIN_WIDTH_DP
        activity.requestedOrientation = if (isPhone) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
