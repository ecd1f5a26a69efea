package com.sky.core.player.sdk.downloads

import android.app.Notification
import androidx.annotation.Keep
import com.sky.core.player.sdk.common.downloads.DownloadItem

/**
 * This interface allows you create custom notifications for a [DownloadItem] when it is downloaded, is being downloaded
 * or is being flagged for download. If a notification is not required then the nullable handler methods
 * should return null.
 */
@Keep
@Suppress("LongParameterList")
public interface DownloadNotificationsHandler {

    /**
     * Creates a customised notification for a single DownloadItem.
     * @param download The [DownloadItem] that needs a notification.
     * @param withNotificationId The notificationId with which you want to display the notification.
     * @return a [Notification]
     */
    public fun buildNotification(download: DownloadItem, withNotificationId: Int): Notification

    /**
     * Creates a customised notification to show that a media DownloadItem is one of more that is being downloaded.
     * @param downloads is a [List] of DownloadItem(s) currently being downloaded.
     * @return a [Notification]
     */
    public fun buildInProgressNotification(downloads: List<DownloadItem>): Notification?

    /**
     * Creates a customised notification to show that a background process is working on making a [DownloadItem] ready
     * for downloading.
     * @param downloads is a [List] of DownloadItem(s) pending downloading.
     * @return a [Notification]
     */
    public fun buildPreparingNotification(downloads: List<DownloadItem>): Notification?
}
