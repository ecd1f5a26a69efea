/*
 * Supplies the player SDK's download handler with notifications and download requirements. The
 * class is built directly from a Context, so its dependencies come lazily from the app's singleton
 * Hilt component through an entry point. Notifications are built by DownloadsNotificationBuilder.
 * Building the in-progress notification also posts or cancels a separate persistent notification,
 * depending on whether the shown download is paused. The requirements read the concurrency limit
 * once and cache it, but read the wifi-only setting on every call, and both reads block the
 * calling thread.
 */
package com.dortano.feature.downloads.ui.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.dortano.player.usecase.MaxConcurrentDownloadLimitUseCase
import com.dortano.player.usecase.WifiOnlySettingUseCase
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.downloads.DownloadHandler
import com.sky.core.player.sdk.downloads.DownloadNotificationsHandler
import com.sky.core.player.sdk.downloads.DownloadRequirementsHandler
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.sky.core.player.sdk.common.downloads.DownloadState
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

internal class DownloadsConfigurationHandler(private val context: Context) :
    DownloadHandler(context) {
    companion object {
        /**
         * The same string serves as the channel's id, name and description.
         */
        const val NOTIFICATION_CHANNEL = "peacock-downloads"
        /**
         * A fixed id, so each post replaces the previous persistent notification and the cancel
         * call removes that same one.
         */
        private const val PERSISTENT_PAUSED_DOWNLOAD_NOTIFICATION_ID = 123123123
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun getWifiOnlySettingUseCase(): WifiOnlySettingUseCase
        fun getFeatureFlags(): FeatureFlags
        fun getNotificationBuilder(): DownloadsNotificationBuilder
        fun getMaxConcurrentDownloadLimitUseCase(): MaxConcurrentDownloadLimitUseCase
    }

    /**
     * The entry point is looked up on first use, and every later getter reuses it.
     */
    private val hiltEntryPoint: HiltEntryPoint by lazy {
        EntryPointAccessors.fromApplication(context, HiltEntryPoint::class.java)
    }
    private val downloadsNotificationBuilder: DownloadsNotificationBuilder by lazy {
        hiltEntryPoint.getNotificationBuilder()
    }

    private val maxConcurrentDownloadLimit: Int by lazy {
        val maxConcurrentDownloadLimitUseCase = hiltEntryPoint.getMaxConcurrentDownloadLimitUseCase()
        // This blocks the first caller until the use case returns, and the result is then kept for
        // the life of the handler, so later changes to the limit are not seen.
        runBlocking { maxConcurrentDownloadLimitUseCase() }
    }

    private val isDownloadDataSettingEnabled: Boolean by lazy {
        // The flag is read once and cached, just like the limit.
        hiltEntryPoint.getFeatureFlags().isEnabled(FeatureFlag.DataDownloadSetting)
    }

    private fun isWifiOnlyDownloadEnabled() = runBlocking {
        with(hiltEntryPoint.getWifiOnlySettingUseCase()) {
            // Elvis binds tighter than &&, so this is flag && (first ?: false). With the flag off,
            // it returns false without collecting the flow. With the flag on, it returns the first
            // emitted value, or false if the flow completes empty.
            isDownloadDataSettingEnabled && invoke().firstOrNull() ?: false
        }
    }

    override fun getDownloadNotificationsHandler(): DownloadNotificationsHandler =
        object : DownloadNotificationsHandler {
            private val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE

            init {
                // Every call to getDownloadNotificationsHandler builds a new handler and registers
                // the channel again; registering an existing id does not make a duplicate.
                createChannel()
            }

            @TargetApi(Build.VERSION_CODES.O)
            private fun createChannel() {
                // Channels exist only from Android O, and older versions post without one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        NOTIFICATION_CHANNEL,
                        NOTIFICATION_CHANNEL,
                        NotificationManager.IMPORTANCE_LOW,
                    )
                    channel.description = NOTIFICATION_CHANNEL
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                }
            }

            // A null notification takes the persistent one down.
            private fun postNotification(notification: Notification?) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (notification != null) {
                    notificationManager.notify(PERSISTENT_PAUSED_DOWNLOAD_NOTIFICATION_ID, notification)
                } else {
                    notificationManager.cancel(PERSISTENT_PAUSED_DOWNLOAD_NOTIFICATION_ID)
                }
            }

            override fun buildInProgressNotification(downloads: List<DownloadItem>): Notification {
                // A downloading item wins over a paused one. For example, [Queued, Paused,
                // Downloading] picks the downloading item, [Queued, Paused] picks the paused one,
                // and [Queued] gives null to the builder.
                val notificationDownload: DownloadItem? =
                    downloads.firstOrNull { it.state == DownloadState.Downloading }
                        ?: downloads.firstOrNull { it.state == DownloadState.Paused }

                // This counts every queued item, whichever item is shown.
                val queued = downloads.count {
                    it.state == DownloadState.Queued
                }

                val notification = downloadsNotificationBuilder.buildInProgress(
                    download = notificationDownload,
                    queuedCount = queued,
                )

                // The persistent notification is only kept while the shown download is paused.
                if (notificationDownload?.state == DownloadState.Paused) {
                    // The same Notification object is returned to the SDK and is also posted under
                    // the fixed id.
                    postNotification(notification)
                } else {
                    postNotification(null)
                }
                return notification
            }

            override fun buildNotification(
                download: DownloadItem,
                withNotificationId: Int,
            ): Notification = downloadsNotificationBuilder.buildForDownload(
                download = download,
                notificationId = withNotificationId,
            )

            override fun buildPreparingNotification(downloads: List<DownloadItem>): Notification =
                downloadsNotificationBuilder.buildPreparingNotification(downloads)
        }

    override fun getDownloadRequirementsHandler(): DownloadRequirementsHandler =
        object : DownloadRequirementsHandler {
            // This returns the limit cached on first use.
            override fun getMaxParallelDownloads(): Int = maxConcurrentDownloadLimit

            // This is evaluated, and blocks, on each call, so a settings change applies to the
            // next check.
            override fun requiresUnmeteredNetwork(): Boolean = isWifiOnlyDownloadEnabled()

            // Downloads never wait for charging or for an idle device.
            override fun requiresChargingDevice(): Boolean = false

            override fun requiresIdleDevice(): Boolean = false
        }
}
