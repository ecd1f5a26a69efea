/*
 * Lists the downloads whose offline state is PendingDelete or PendingCancellation. The list is
 * taken from the cache's offlineStates and turned into DownloadItems. Every item comes back with
 * state Deleted and DASH transport, whichever of the two states matched.
 */
package app.download

import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.db.OfflineState
import kotlinx.coroutines.withContext
import java.util.EnumSet

object PendingDownloads {
    suspend fun getPendingDownloads(cache: DownloadCache): List<DownloadItem> {
        val states: Collection<OvpDownloadState> = EnumSet.of(
            OvpDownloadState.PendingDelete, OvpDownloadState.PendingCancellation
        )
        if (states.isEmpty()) {
            throw IllegalArgumentException("The internal logic requires at least 1 state to be supplied")
        }
        // The filter is wrapped in a lambda so that it runs inside ReadLockedInvoke on the cache's
        // dispatcher.
        val query = { cache.offlineStates.values.filter { it.ovpState in states } }
        // The untyped result is cast back to the offline-state list that the lambda builds.
        return withContext(cache.scope) { ReadLockedInvoke(cache, query).invoke() as List<OfflineState> }
            .map {
                // Only ids, URL and asset fields are carried over. The state and transport are
                // fixed values.
                DownloadItem(
                    transactionId = it.downloadId,
                    url = it.url,
                    contentId = it.contentId,
                    assetId = it.assetId,
                    state = DownloadState.Deleted,
                    transport = OVP.Transport.DASH,
                )
            }
    }
}
