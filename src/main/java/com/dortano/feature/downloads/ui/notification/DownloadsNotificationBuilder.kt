package com.dortano.feature.downloads.ui.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.fenrario.dortano.R
import com.sky.core.player.sdk.common.downloads.DownloadItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The downloads' notifications, on the downloads channel: each names a download by its stored
 * title, else its content id.
 */
class DownloadsNotificationBuilder @Inject constructor(@ApplicationContext private val context: Context) {

    /** The download shown while downloads run ([download]: the one downloading or paused, if any) and how many wait. */
    fun buildInProgress(download: DownloadItem?, queuedCount: Int): Notification =
        builder()
            .setContentTitle(download?.let { context.getString(R.string.downloads_notification_downloading, it.title()) } ?: context.getString(R.string.downloads_title))
            .setContentText(context.resources.getQuantityString(R.plurals.downloads_notification_queued, queuedCount, queuedCount))
            .setOngoing(true)
            .setProgress(0, 0, download != null)
            .build()

    /** The notification of [download] (its id: [notificationId]) once it stands where it is. */
    fun buildForDownload(download: DownloadItem, notificationId: Int): Notification =
        builder()
            .setContentTitle(download.title())
            .setContentText(download.state.name)
            .build()

    /** The notification shown while [downloads] are made ready for downloading. */
    fun buildPreparingNotification(downloads: List<DownloadItem>): Notification =
        builder()
            .setContentTitle(context.resources.getQuantityString(R.plurals.downloads_notification_preparing, downloads.size, downloads.size))
            .setContentText(downloads.joinToString { it.title() })
            .setOngoing(true)
            .setProgress(0, 0, true)
            .build()

    private fun builder() = NotificationCompat.Builder(context, DownloadsConfigurationHandler.NOTIFICATION_CHANNEL)
        .setSmallIcon(android.R.drawable.stat_sys_download)
        .setOnlyAlertOnce(true)

    private fun DownloadItem.title(): String = metadata?.get("title") ?: contentId
}
