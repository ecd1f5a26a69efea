package com.comcast.helio.offline

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import app.analytics.CompositeSubscriptionManager

/**
 * Stand-in for the player library's download tracker (the library is not served): the app's
 * [context] and media3's [downloadManager], which keeps the downloads (its download index) and
 * fetches them into the download cache; the [eventBus] its media's events go out on, and the network
 * [dataSourceFactory] it loads over.
 */
class DownloadTracker(val context: Context, val downloadManager: DownloadManager) {
    internal val eventBus = CompositeSubscriptionManager()
    val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context)

    /** The download kept for [contentId], or null. */
    fun query(contentId: String): Download? = downloadManager.downloadIndex.getDownload(contentId)

    /** Holds no download by a stop reason: each runs once the downloader runs (its download service resumes it). */
    fun setStopReasons() {
        downloadManager.setStopReason(null, Download.STOP_REASON_NONE)
    }
}
