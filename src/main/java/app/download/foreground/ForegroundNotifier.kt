/*
 * Moves a LifecycleService into and out of the foreground as the list of preparing downloads
 * changes. Each list passed to updateForegroundState is compared with the previous one, so a
 * repeated list does nothing. A non-empty list starts the foreground with the handler's
 * notification, and an empty list stops it and removes the notification. The manager and
 * dispatcher are exposed so a collecting coroutine can feed lists from the manager's flow.
 */
package app.download.foreground

import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleService
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.downloads.DownloadManager
import com.sky.core.player.sdk.downloads.DownloadNotificationsHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ForegroundNotifier(
    private val service: LifecycleService,
    private val notificationsHandler: DownloadNotificationsHandler,
    internal val downloadManager: DownloadManager,
    val scope: LifecycleCoroutineScope,
) {
    private val notificationId = 999
    /**
     * Starts empty, so an empty list on the first call returns early and stopForeground is not
     * called.
     */
    private var lastDownloads: List<DownloadItem> = emptyList()
    internal val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
    var job: Job? = null

    fun updateForegroundState(downloads: List<DownloadItem>) {
        if (downloads == lastDownloads) return
        // Recorded before the notification is built, so a list whose notification comes back null
        // is not retried until the list changes.
        lastDownloads = downloads
        // A non-empty list enters the foreground with a preparing notification (none from the
        // handler: it stays out). An empty list leaves it.
        if (downloads.isNotEmpty()) {
            val notification = notificationsHandler.buildPreparingNotification(downloads) ?: return
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                    service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                else -> service.startForeground(notificationId, notification)
            }
        } else {
            when {
                // STOP_FOREGROUND_REMOVE exists from API 24; older versions take the boolean form,
                // where true removes the notification.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                    service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                else -> service.stopForeground(true)
            }
        }
    }
}
