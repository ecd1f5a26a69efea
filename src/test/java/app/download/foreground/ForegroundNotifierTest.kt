package app.download.foreground

import android.app.Notification
import androidx.lifecycle.LifecycleService
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.downloads.DownloadManager
import com.sky.core.player.sdk.downloads.DownloadOptions
import com.sky.core.player.sdk.downloads.DownloadNotificationsHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundNotifierTest {

    private val serviceController = Robolectric.buildService(LifecycleService::class.java)

    @After
    fun tearDown() {
        serviceController.destroy()
    }

    @Test
    fun preparingDownloadsKeepTheServiceInTheForegroundUntilTheFlowEnds() {
        val service = serviceController.create().get()
        val preparing = Notification.Builder(service, "downloads").build()
        val asked = mutableListOf<List<DownloadItem>>()
        val handler = object : DownloadNotificationsHandler {
            override fun buildNotification(download: DownloadItem, withNotificationId: Int) = preparing
            override fun buildInProgressNotification(downloads: List<DownloadItem>): Notification? = null
            override fun buildPreparingNotification(downloads: List<DownloadItem>): Notification {
                asked += downloads
                return preparing
            }
        }
        val item = DownloadItem("tx", "https://127.0.0.1/a.mpd", "c1", "a1", DownloadState.Initialising, OVP.Transport.DASH)
        val manager = object : DownloadManager {
            override fun preparingDownloads(): Flow<List<DownloadItem>?> = flowOf(null, listOf(item), listOf(item))
            override fun download(contentId: String, options: DownloadOptions) = Unit
            override fun cancelDownload(contentId: String) = Unit
            override fun deleteDownload(contentId: String) = Unit
        }
        val notifier = ForegroundNotifierFactory()(service, manager, handler)

        runBlocking { NotificationCollectCoroutine(notifier).run() }

        // null and the repeated list start nothing; the list started the foreground with the
        // preparing notification, and the end of the flow left it
        assertEquals(listOf(listOf(item)), asked)
        assertTrue(preparing.flags and Notification.FLAG_FOREGROUND_SERVICE != 0)
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
