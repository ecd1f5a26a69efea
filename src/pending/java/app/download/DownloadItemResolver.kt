package app.download

import android.os.Build
import android.os.Parcel
import com.sky.core.player.sdk.common.downloads.Bookmark
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadItemData
import com.sky.core.player.sdk.common.downloads.DownloadState
import media.DownloadRequest
import offline.license.OfflineLicenseInfo
import java.util.Date
import kotlin.concurrent.withLock

class DownloadItemResolver(
    private val cache: DownloadCache,
    private val request: DownloadRequest
) {

    suspend fun resolve(): DownloadItem {
        // Unmarshalling happens before waiting on the cache, so a bad payload fails even while the
        // cache is still loading.
        var item = unmarshallItem(request.request.data)
        cache.awaitReady()

        val license: OfflineLicenseInfo?
        val bookmark: Bookmark?
        cache.readLock.withLock {
            // Licenses are keyed by the request URI string, bookmarks by the item's contentId.
            license = cache.downloadItems[request.request.uri.toString()]
            bookmark = cache.bookmarks[item.contentId]
        }
        if (license != null) {
            // -1 marks an unknown time
            item = item.copy(licenseInformation = (item.licenseInformation)?.let { itInfo ->
                itInfo.copy(
                    firstPlaybackTime = license.getPlaybackStartMillis().takeIf { it != -1L }?.let { Date(it) },
                    expiryDate = license.computeExpiryMillis().takeIf { it != -1L }?.let { Date(it) }
                )
            })
            // Null when the item has no license information; only an explicit false marks it
            // Expired.
            val validity = item.licenseInformation?.isValid()


            if (validity == false) {
                item = item.copy(state = DownloadState.Expired)
            }
        }
        if (bookmark != null) {
            item = item.copy(bookmark = bookmark)
        }
        return item
    }

    @Suppress("DEPRECATION")
    private fun unmarshallItem(d: ByteArray): DownloadItem {
        val kClass = DownloadItemData::class
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(d, 0, d.size)
            // unmarshall leaves the read position at the end, so it must be rewound before
            // reading.
            parcel.setDataPosition(0)
            val javaClass = kClass.java
            // API 33 added the typed readParcelable; older levels need the deprecated overload,
            // hence the Suppress.
            val ret = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(javaClass.classLoader, javaClass)
            } else {
                parcel.readParcelable<DownloadItemData>(javaClass.classLoader)
            } ?: throw InstantiationException("Unable to unmarshall $kClass")

            ret.update(request).to()
        } finally {
            // Runs on success and failure alike, so the pooled parcel is always returned.
            parcel.recycle()
        }
    }
}
