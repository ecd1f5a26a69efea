package com.dortano.feature.inappnotifications

import com.fenrario.dortano.R

/**
 * Icons of the in-app notifications.
 */
internal object WatchListIcons {
    val statusIcon: Int = R.drawable.in_app_notification_status
    val errorFilledIcon: Int = R.drawable.in_app_notification_error_filled
    val informationIcon: Int = R.drawable.in_app_notification_information
    val informationFilledIcon: Int = R.drawable.in_app_notification_information_filled
    val successFilledIcon: Int = R.drawable.in_app_notification_success_filled
    val successIcon: Int = R.drawable.in_app_notification_success
    val pauseIcon: Int = R.drawable.in_app_notification_pause
}
