/*
 * Builds a ForegroundNotifier for a service, reordering the arguments for the notifier's
 * constructor and taking the scope from the service's lifecycleScope so the notifier's coroutines
 * end with the service.
 */
package app.download.foreground

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.sky.core.player.sdk.downloads.DownloadManager
import com.sky.core.player.sdk.downloads.DownloadNotificationsHandler

class ForegroundNotifierFactory : (LifecycleService, DownloadManager, DownloadNotificationsHandler) -> ForegroundNotifier {
    override fun invoke(
        service: LifecycleService,
        downloadManager: DownloadManager,
        notificationsHandler: DownloadNotificationsHandler
    ): ForegroundNotifier =
        ForegroundNotifier(service, notificationsHandler, downloadManager, service.lifecycleScope)
}
