/*
 * Classifies the running device as Fire TV, Android TV or plain Android.
 */
package com.sky.core.player.sdk.common

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

internal val Context.isAndroidTv: Boolean
    get() = (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

internal val Context.isFireTV: Boolean
    get() = packageManager.hasSystemFeature("amazon.hardware.fire_tv")

internal fun Context.currentDeviceType(): DeviceType {
    // Fire TV is tested first, so a Fire TV in television UI mode reports FIRETV, not ANDROIDTV.
    return when {
        isFireTV -> DeviceType.FIRETV
        isAndroidTv -> DeviceType.ANDROIDTV
        else -> DeviceType.ANDROID
    }
}
