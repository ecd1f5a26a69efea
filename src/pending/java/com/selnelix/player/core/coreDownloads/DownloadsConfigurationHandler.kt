/*
 * Configures the SDK download handler for the app. It supplies a notifications handler that builds
 * download notifications through an injected builder, and a requirements handler that caps
 * parallel downloads and can require an unmetered network. Dependencies come lazily from a Hilt
 * singleton entry point resolved from the application context, so nothing is fetched until a
 * handler method first needs it. Suspend use cases and feature flags are read synchronously with
 * runBlocking. The concurrency limit and the feature flag are read once and cached, while the
 * Wi-Fi-only user setting is re-read on every requiresUnmeteredNetwork call.
 */
package com.selnelix.player.core.coreDownloads

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.media3.common.util.NotificationUtil
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.player.usecase.DownloadDataUseCase
import com.dortano.player.usecase.MaxConcurrentDownloadUseCase
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.d
import com.sky.core.player.sdk.downloads.DownloadHandler
import com.sky.core.player.sdk.downloads.DownloadNotificationsHandler
import com.sky.core.player.sdk.downloads.DownloadRequirementsHandler
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

class DownloadsConfigurationHandler(
    private val context: Context
) : DownloadHandler(context) {

    /**
     * This entry point lets a class that the SDK constructs, rather than Hilt, pull
     * singleton-scoped dependencies.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun getNotificationBuilder(): DownloadsNotificationBuilder
        fun getMaxConcurrentDownloadUseCase(): MaxConcurrentDownloadUseCase
        fun getDownloadDataUseCase(): DownloadDataUseCase
        fun getFeatureFlags(): FeatureFlags
    }

    companion object {
        const val NOTIFICATION_CHANNEL = "peacock-downloads"
        private const val PERSISTENT_PAUSED_DOWNLOAD_NOTIFICATION_ID = 123123123
    }

    /**
     * Resolved through the application component on first use, and every lazy property below goes
     * through it.
     */
    private val hiltEntryPoint by lazy { EntryPointAccessors.fromApplication(context, HiltEntryPoint::class.java) }
    private val downloadsNotificationBuilder by lazy { hiltEntryPoint.getNotificationBuilder() }

    /**
     * Computed once by blocking on the use case, so later changes to the limit are not picked up
     * by this instance.
     */
    private val maxConcurrentDownloadLimit by lazy {
        val maxConcurrentDownloadLimitUseCase = hiltEntryPoint.getMaxConcurrentDownloadUseCase()
        runBlocking { maxConcurrentDownloadLimitUseCase.execute() }
    }

    /**
     * Indicates if the download data setting feature flag is enabled.
     */
    private val isDownloadDataSettingEnabled by lazy {
        val featureFlags = hiltEntryPoint.getFeatureFlags()
        runBlocking { featureFlags.isEnabled(FeatureFlag.DownloadDataSetting) }
    }

    /**
     * Indicates if Download over Wifi only should be enabled.
     * The download data setting flag must be enabled and the user setting must be on.
     */
    private val isWifiOnlyDownloadEnabled: Boolean
        get() = runBlocking {
            // Elvis binds tighter than &&, so this is flag && (setting ?: false). A flow that
            // completes without emitting counts as off, and when the flag is off the use case is
            // fetched but never invoked.
            hiltEntryPoint.getDownloadDataUseCase().let {
                isDownloadDataSettingEnabled && it().firstOrNull() ?: false
            }
        }

    override fun getDownloadNotificationsHandler(): DownloadNotificationsHandler {
        return object : DownloadNotificationsHandler {

            private val flags: Int = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

            /**
             * Runs when getDownloadNotificationsHandler creates the object, so the channel exists
             * before the first build call posts to it.
             */
            init {
                createNotificationChannel()
            }

            @TargetApi(Build.VERSION_CODES.O)
            private fun createNotificationChannel() {
                // Notification channels exist only from API 26, so older devices skip creation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Low importance shows the notification without sound.
                    val importance = NotificationManager.IMPORTANCE_LOW
                    val notificationChannel =
                        NotificationChannel(
                            /* id = */
                            NOTIFICATION_CHANNEL,
                            /* name = */
                            NOTIFICATION_CHANNEL,
                            /* importance = */
                            importance
                        )
                    notificationChannel.description = NOTIFICATION_CHANNEL
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Calling this again with the same id does not duplicate the channel, so each
                    // new handler object can safely repeat it.
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }

            // Posts the notification, or cancels it when null.
            private fun showPersistent(notification: Notification?) {
                NotificationUtil.setNotification(
                    context,
                    PERSISTENT_PAUSED_DOWNLOAD_NOTIFICATION_ID,
                    notification
                )
            }

            override fun buildInProgressNotification(downloads: List<DownloadItem>): Notification {
                // A downloading item wins over a paused one. For example, [Paused A, Downloading
                // B, Queued C, Queued D] gives B with a queued count of 2 and no persistent
                // notification.
                val downloading = downloads.firstOrNull { it.n() == d.Downloading }
                val paused = downloads.firstOrNull { it.n() == d.Paused }
                val downloadItem = downloading ?: paused
                val queued = downloads.count { it.n() == d.Queued }
                val notification = downloadsNotificationBuilder.buildInProgress(
                    currentDownloading = downloadItem,
                    queuedCount = queued
                )
                // The same notification is also posted under the fixed id only when no item
                // matches d.Downloading and one matches d.Paused. Otherwise null cancels it, so
                // the persistent notification clears once downloading resumes or the list holds
                // neither.
                val persistentNotification =
                    if (downloadItem?.n() == d.Paused) notification else null
                showPersistent(persistentNotification)
                return notification
            }

            override fun buildNotification(
                download: DownloadItem,
                withNotificationId: Int
            ): Notification = downloadsNotificationBuilder.build(
                download =
                download,
                withNotificationId =
                withNotificationId
            )
        }
    }

    override fun getDownloadRequirementsHandler(): DownloadRequirementsHandler =
        object : DownloadRequirementsHandler {
            // Returns the cached limit, so only the first call may block.
            override fun getMaxParallelDownloads(): Int = maxConcurrentDownloadLimit
            // Evaluated fresh on each call, so toggling the setting takes effect at the SDK's next
            // check.
            override fun requiresUnmeteredNetwork(): Boolean = isWifiOnlyDownloadEnabled
            // Charging and idle state never restrict downloads.
            override fun requiresChargingDevice(): Boolean = false
            override fun requiresIdleDevice(): Boolean = false
        }
}
