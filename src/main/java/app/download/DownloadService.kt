package app.download

import android.app.Notification
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.scheduler.Scheduler
import app.core.OfflineDaos
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.downloads.DownloadHandler
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * media3's download service over the SDK's downloader: while downloads run (or are removed) it
 * keeps the app in the foreground with the app's in-progress notification. It runs each download
 * command sent to it (the SDK sends removals).
 */
class DownloadService : androidx.media3.exoplayer.offline.DownloadService(FOREGROUND_NOTIFICATION_ID) {

    private val di get() = checkNotNull(CoreSDK.downloadsDi) { "The player SDK is not set up" }

    override fun getDownloadManager(): androidx.media3.exoplayer.offline.DownloadManager =
        di.direct.instance<DownloadTracker>().downloadManager

    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: List<Download>, notMetRequirements: Int): Notification =
        checkNotNull(di.direct.instance<DownloadHandler>().getDownloadNotificationsHandler().buildInProgressNotification(downloads.map(OfflineDaos::toDownloadItem))) {
            "The app gave no notification for downloads in progress"
        }

    private companion object {
        const val FOREGROUND_NOTIFICATION_ID = 998
    }
}
