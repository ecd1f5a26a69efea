package app.core

import android.os.Bundle
import android.os.Parcel
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadIndex
import app.download.DownloadsCache
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stored downloads as the SDK reads them: media3's download index (the one media3's offline
 * DownloadManager keeps), read on [dispatcher]. Each download's request carries the item: its id
 * is the content id, its uri the stream url, its mime type the transport (DASH unless MP4), and its data a marshalled [Bundle] with the OVP
 * transaction id, the asset id and the item's offline metadata.
 */
class OfflineDaos(
    private val downloadIndex: DownloadIndex,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /** The download item stored for [contentId], or null when there is none. */
    suspend fun getItem(contentId: String): DownloadItem? =
        withContext(dispatcher) { downloadIndex.getDownload(contentId)?.let(::toDownloadItem) }

    /** Every stored download, keyed by content id, in the index's order (oldest first). */
    suspend fun loadDownloadsCache(): DownloadsCache = withContext(dispatcher) {
        val cache = DownloadsCache()
        downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) {
                val item = toDownloadItem(cursor.download)
                cache.items[item.contentId] = item
            }
        }
        cache
    }

    private fun toDownloadItem(download: Download): DownloadItem {
        val request = download.request
        val data = readData(request.data)
        val metadata = data.keySet()
            .filter { it != KEY_TRANSACTION_ID && it != KEY_ASSET_ID }
            .associateWith { data.getString(it).orEmpty() }
        return DownloadItem(
            transactionId = data.getString(KEY_TRANSACTION_ID).orEmpty(),
            url = request.uri.toString(),
            contentId = request.id,
            assetId = data.getString(KEY_ASSET_ID).orEmpty(),
            state = stateOf(download.state),
            transport = if (request.mimeType == MimeTypes.VIDEO_MP4) OVP.Transport.MP4 else OVP.Transport.DASH,
            metadata = metadata.ifEmpty { null },
        )
    }

    private fun readData(bytes: ByteArray): Bundle {
        if (bytes.isEmpty()) return Bundle.EMPTY
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            parcel.readBundle(javaClass.classLoader) ?: Bundle.EMPTY
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        const val KEY_TRANSACTION_ID = "transactionId"
        const val KEY_ASSET_ID = "assetId"

        /** media3's download state as the SDK names it; a failed download waits to be resumed. */
        fun stateOf(state: Int): DownloadState = when (state) {
            Download.STATE_QUEUED -> DownloadState.Queued
            Download.STATE_RESTARTING -> DownloadState.Initialising
            Download.STATE_DOWNLOADING -> DownloadState.Downloading
            Download.STATE_COMPLETED -> DownloadState.Downloaded
            Download.STATE_REMOVING -> DownloadState.PendingDelete
            else -> DownloadState.Paused
        }
    }
}
