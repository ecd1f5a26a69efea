package app.core

import android.os.Bundle
import android.os.Parcel
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadIndex
import app.download.DownloadCache
import app.download.DownloadsCache
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadLicenseInformation
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.db.OfflineInfoDao
import com.sky.core.player.sdk.db.OfflineStateDao
import com.sky.core.player.sdk.db.SdkDatabases
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stored downloads as the SDK reads them: media3's download index (the one media3's offline
 * DownloadManager keeps), read on [dispatcher]. Each download's request carries the item: its id
 * is the content id, its uri the stream url, its mime type the transport (DASH unless MP4), and its data a marshalled [Bundle] with the OVP
 * transaction id, the asset id and the item's offline metadata. Each item is read through the
 * downloads' [cache] (its offline licence and bookmark: a download whose licence ran out is
 * Expired). Beside them, the offline database's tables of [databases]: each download's bookmark
 * and metadata ([offlineInfoDao]) and where it stands with the OVP ([offlineStateDao]).
 */
class OfflineDaos(
    private val downloadIndex: DownloadIndex,
    private val databases: SdkDatabases,
    private val cache: DownloadCache,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    val offlineInfoDao: OfflineInfoDao get() = databases.offlineDb.offlineInfoDao()

    val offlineStateDao: OfflineStateDao get() = databases.offlineDb.offlineStateDao()

    /** The download item stored for [contentId], or null when there is none. */
    suspend fun getItem(contentId: String): DownloadItem? =
        withContext(dispatcher) { downloadIndex.getDownload(contentId) }?.let { cache.resolveItem(it) }

    /** Every stored download, keyed by content id, in the index's order (oldest first). */
    suspend fun loadDownloadsCache(): DownloadsCache {
        val downloads = withContext(dispatcher) {
            downloadIndex.getDownloads().use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.download) } }
        }
        val cache = DownloadsCache()
        for (download in downloads) {
            val item = this.cache.resolveItem(download)
            cache.items[item.contentId] = item
        }
        return cache
    }

    companion object {
        const val KEY_TRANSACTION_ID = "transactionId"
        const val KEY_ASSET_ID = "assetId"

        /**
         * The item [download]'s request stores, where media3 left it; its offline metadata is its
         * licence's metadata too (whether the licence still holds is the [DownloadCache]'s to say).
         */
        fun toDownloadItem(download: Download): DownloadItem {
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
                licenseInformation = DownloadLicenseInformation(offlineMetaData = metadata.ifEmpty { null }),
            )
        }

        /** The request data that stores [item]: its transaction, asset and offline metadata, as [toDownloadItem] reads them. */
        fun requestData(item: DownloadItem): ByteArray {
            val bundle = Bundle()
            item.metadata?.forEach { (key, value) -> bundle.putString(key, value) }
            bundle.putString(KEY_TRANSACTION_ID, item.transactionId)
            bundle.putString(KEY_ASSET_ID, item.assetId)
            val parcel = Parcel.obtain()
            return try {
                parcel.writeBundle(bundle)
                parcel.marshall()
            } finally {
                parcel.recycle()
            }
        }

        private fun readData(bytes: ByteArray): Bundle {
            if (bytes.isEmpty()) return Bundle.EMPTY
            val parcel = Parcel.obtain()
            return try {
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                parcel.readBundle(OfflineDaos::class.java.classLoader) ?: Bundle.EMPTY
            } finally {
                parcel.recycle()
            }
        }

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
