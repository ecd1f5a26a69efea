package com.sky.core.player.sdk.downloads.internal

import android.content.Intent
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.download.foreground.ForegroundNotifierFactory
import app.download.foreground.NotificationCollectCoroutine
import app.download.foreground.PreparationServiceCoroutine
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.downloads.DownloadHandler
import com.sky.core.player.sdk.downloads.DownloadManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The service that keeps the app going while downloads are made ready ([DownloadManager.preparingDownloads]):
 * in the foreground, with the app's preparing notification, as long as there are any; it stops
 * once there are none.
 */
class DownloadPreparationService : LifecycleService() {

    /** The downloads being made ready (null until first known). */
    lateinit var preparingDownloads: StateFlow<List<DownloadItem>?>
        private set

    override fun onCreate() {
        super.onCreate()
        val di = checkNotNull(CoreSDK.downloadsDi) { "The player SDK is not set up" }
        val downloadManager: DownloadManager = di.direct.instance()
        val handler: DownloadHandler = di.direct.instance()
        preparingDownloads = downloadManager.preparingDownloads().stateIn(lifecycleScope, SharingStarted.Eagerly, null)
        val notifier = ForegroundNotifierFactory()(this, downloadManager, handler.getDownloadNotificationsHandler())
        notifier.job = lifecycleScope.launch { NotificationCollectCoroutine(notifier).run() }
        lifecycleScope.launch { PreparationServiceCoroutine(this@DownloadPreparationService).run() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_NOT_STICKY
    }

    /** With nothing left to make ready, the service stops. */
    fun onPreparation(downloads: List<DownloadItem>?) {
        if (downloads != null && downloads.isEmpty()) stopSelf()
    }
}
