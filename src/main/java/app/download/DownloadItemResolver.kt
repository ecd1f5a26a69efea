/*
 * Builds the DownloadItem for one download. It decodes the item stored in the request, waits for
 * the cache, and then lays the cached licence times and bookmark over it. An item whose licence no
 * longer checks as valid is marked Expired. Cache values win over what the request stored.
 */
package app.download

import androidx.media3.exoplayer.offline.Download
import app.core.OfflineDaos
import com.sky.core.player.sdk.common.downloads.Bookmark
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import offline.license.OfflineLicenseInfo
import java.util.Date
import kotlin.concurrent.withLock

class DownloadItemResolver(
    private val cache: DownloadCache,
    private val request: Download
) {

    suspend fun resolve(): DownloadItem {
        var item = unmarshallItem(request)
        // The decode runs before the wait, but if the cache is in Error this throws, and resolve
        // fails with it.
        cache.awaitReady()

        val license: OfflineLicenseInfo?
        val bookmark: Bookmark?
        cache.readLock.withLock {
            // Both lookups share one read lock. The licence is found by the request URI string and
            // the bookmark by the item's contentId.
            license = cache.downloadItems[request.request.uri.toString()]
            bookmark = cache.bookmarks[item.contentId]
        }
        // With no cached licence, the item keeps its stored licence info and state.
        if (license != null) {
            // -1 marks an unknown time
            item = item.copy(licenseInformation = (item.licenseInformation)?.let { itInfo ->
                itInfo.copy(
                    firstPlaybackTime = license.playbackInitializedOnMillis.takeIf { it != -1L }?.let { Date(it) },
                    expiryDate = license.expiresOnMillis().takeIf { it != -1L }?.let { Date(it) }
                )
            })
            // This is null when the item has no licence info, so only an explicit false leads to
            // Expired. For example, expiresOnMillis of -1 gives a null expiryDate before this
            // check runs.
            val validity = item.licenseInformation?.isValid()


            if (validity == false) {
                item = item.copy(state = DownloadState.Expired)
            }
        }
        // A cached bookmark replaces the stored one, and an absent one leaves it untouched.
        if (bookmark != null) {
            item = item.copy(bookmark = bookmark)
        }
        return item
    }

    /** The item the download's request stores (see [OfflineDaos]). */
    private fun unmarshallItem(download: Download): DownloadItem = OfflineDaos.toDownloadItem(download)
}
