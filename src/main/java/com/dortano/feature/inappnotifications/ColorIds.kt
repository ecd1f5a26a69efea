package com.dortano.feature.inappnotifications

import com.fenrario.dortano.R

/**
 * Tints of the in-app notification icons.
 */
internal object ColorIds {
    val defaultTint: Int = R.color.in_app_notification_default_tint
    val errorTint: Int = R.color.in_app_notification_error_tint
    val successTint: Int = R.color.in_app_notification_success_tint
}
