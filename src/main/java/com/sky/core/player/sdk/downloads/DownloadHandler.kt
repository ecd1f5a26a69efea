package com.sky.core.player.sdk.downloads

import android.content.Context

/**
 * The app's say in its downloads, handed to the SDK: the notifications the download services show
 * and what downloads need of the device.
 */
public abstract class DownloadHandler(@Suppress("UNUSED_PARAMETER") context: Context) {
    public abstract fun getDownloadNotificationsHandler(): DownloadNotificationsHandler

    public abstract fun getDownloadRequirementsHandler(): DownloadRequirementsHandler
}

/** What downloads need of the device, and how many run at once. */
public interface DownloadRequirementsHandler {
    public fun getMaxParallelDownloads(): Int

    public fun requiresUnmeteredNetwork(): Boolean

    public fun requiresChargingDevice(): Boolean

    public fun requiresIdleDevice(): Boolean
}
