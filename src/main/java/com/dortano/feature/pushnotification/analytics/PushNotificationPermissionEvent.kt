package com.dortano.feature.pushnotification.analytics

import com.dortano.analytics.api.AnalyticsEvent

/**
 * The steps of asking the user for the notifications permission.
 */
sealed class PushNotificationPermissionEvent(override val name: String) : AnalyticsEvent {
    object Requested : PushNotificationPermissionEvent("push_notification_permission_requested")
    object Granted : PushNotificationPermissionEvent("push_notification_permission_granted")
    object Denied : PushNotificationPermissionEvent("push_notification_permission_denied")
}
