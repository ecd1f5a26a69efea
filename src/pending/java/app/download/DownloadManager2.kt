package app.download

import android.content.Intent
import androidx.media3.exoplayer.offline.Download
import app.core.MultiHolder
import app.core.MultiPurposeHolder
import app.core.OfflineDaos
import app.core.TaggedHolder
import app.core.WorkStore
import app.download.ovp.OfflineInfoLookup
import app.download.ovp.QueryDownloadCoroutine
import app.download.ovp.ReleaseLicense
import app.drm.DrmSystem
import app.logging.LogLevel2
import app.logging.Logger2
import app.network.DownloadHttpException
import app.player.deferred.SwitchCallable
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.sdk.common.downloads.Bookmark
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState
import com.sky.core.player.sdk.common.downloads.isInProgress
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.db.OfflineInfo
import com.sky.core.player.sdk.db.OfflineState
import kotlinx.coroutines.withContext
import offline.license.OfflineLicenseInfo
import java.util.UUID

class DownloadManager2(
    val store: MultiHolder,
    val licenses: MultiPurposeHolder,
    val daos: OfflineDaos,
    val cache: DownloadCache,
    val resolver: WorkStore,
    val releaser: TaggedHolder,
) {

    /**
     * Update every pending download.
     */
    suspend fun processAll() {
        val downloads = getPendingDownloads(cache)
        if (downloads.isEmpty()) return
        for (q in downloads) {
            // Items are handled one at a time. An exception from one item stops the rest, and the
            // final log is skipped.
            updateDownload(q)
        }
        Logger2.debug("DownloadManager", null, DownloadMessage2(5))
    }

    /**
     * Collect the downloads loaded by the store.
     */
    suspend fun syncLicenses() {
        TrackedDownloadsFlow(store.loadAll(), 0)
            .collect(TrackedDownloadsCollector(TrackedDownloadsAction(this, 3), 5, this))
    }

    suspend fun updateDownload(q: DownloadItem) {
        if (q.state == DownloadState.Initialising) {
            licenses.removeDownloadItem(q.contentId)
        }
        removeDownload(q)
        restoreLicense(q)
        // An item with an empty id gets no remote cancel or delete. Only its local state is
        // removed.
        if (q.id == "") {
            deleteOfflineState(q)
            return
        }

        val ovpState = getOvpState(q)
        // Local states are first marked as pending and then processed again
        when (ovpState) {
            // A download still in progress is first recorded as PendingCancellation. The recursive
            // call then re-reads that state and sends the cancel, so the steps above run again for
            // the same item.
            OvpDownloadState.DownloadInProgress -> {
                updateOfflineState(q, OvpDownloadState.PendingCancellation)
                updateDownload(q)
            }
            OvpDownloadState.PendingCancellation -> {
                handleResult(resolver.cancelDownload(q), q)
            }
            // A finished download is first recorded as PendingDelete. The recursive call then
            // re-reads that state and sends the delete.
            OvpDownloadState.Downloaded -> {
                updateOfflineState(q, OvpDownloadState.PendingDelete)
                updateDownload(q)
            }
            OvpDownloadState.PendingDelete -> {
                handleResult(resolver.deleteDownload(q), q)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun handleResult(r: Result<String>, q: DownloadItem): Result<String> {
        if (r.isSuccess) {
            deleteOfflineState(q)
        }
        r.exceptionOrNull()?.let { throwable ->
            Logger2.write(LogLevel2.WARN, "DownloadManager", throwable, DownloadLogMessage(q, 2))
            val code = (throwable as? DownloadHttpException)?.statusCode
            // Client errors drop the local state as well
            if (code != null && code in 400..499) {
                Logger2.warn("DownloadManager", null, DownloadLogMessage(q, 3))
                deleteOfflineState(q)
            } else {
                Logger2.warn("DownloadManager", null, DownloadLogMessage(q, 4))
            }
        }
        return r
    }

    /**
     * Retrieve the OVP state for the [DownloadItem].
     */
    suspend fun getOvpState(item: DownloadItem): OvpDownloadState {
        val state = withContext(cache.scope, ReadLockedInvoke(cache, OvpStateLookup(cache, item, 1)))
        // With no stored state, it is inferred from the item: in progress maps to
        // DownloadInProgress, anything else to Downloaded.
        return state?.ovpState ?: if (item.state.isInProgress()) OvpDownloadState.DownloadInProgress else OvpDownloadState.Downloaded
    }

    /**
     * Run the initialisation once while the cache is in its initial state,
     * then apply the stop reasons of the store.
     */
    suspend fun initialize() {
        // compareAndSet lets only one caller run the initialisation, even when callers race. Stop
        // reasons are applied on every call.
        if (cache.state.compareAndSet(PlayerItem, PlayerState)) {
            withContext(cache.scope, InitializeBlock(releaser, cache, daos))
        }
        store.setStopReasons()
    }

    /**
     * Release the license for the url according to its DRM type.
     */
    suspend fun releaseLicense(type: DrmType, url: String) {
        when (type) {
            DrmType.Widevine -> {
                withContext(releaser.secondary, ReleaseLicense(releaser, url))
                cache.execute(CacheBlock(cache, url, 2))
            }
            // PlayReady licenses are left as they are, and any other type throws.
            DrmType.PlayReady -> {
            }
            else -> throw UnsupportedOperationException("Unsupported protection type $type")
        }
    }

    /**
     * Look up the stored license for the given [DownloadItem] and release it.
     */
    suspend fun restoreLicense(q: DownloadItem) {
        val url = q.url
        val licenseInfo = withContext(
            cache.scope, ReadLockedInvoke(cache, CacheBlock(cache, url, 1))
        ) as OfflineLicenseInfo?
        if (licenseInfo != null) {
            // A keySystem that is not a well-formed UUID makes fromString throw, and the exception
            // propagates.
            val uuid = UUID.fromString(licenseInfo.keySystem)
            val drmSystem = DrmSystem.fromUuid(uuid)
            // An unrecognised key system falls back to the "drm-type" metadata, which must match a
            // DrmType name exactly, case included.
            val protectionType = when (drmSystem) {
                null -> q.licenseInformation
                    ?.offlineMetaData
                    ?.get("drm-type")
                    ?.let { typeName -> DrmType.entries.firstOrNull { it.name == typeName } }
                DrmSystem.Widevine -> DrmType.Widevine
                DrmSystem.PlayReady -> DrmType.PlayReady
                else -> throw NoWhenBranchMatchedException()
            }
            // When no type can be found, only a warning is logged and no license is released.
            if (protectionType == null) {
                Logger2.warn("DownloadManager", null, DownloadLogMessage(q, 1))
            } else {
                releaseLicense(protectionType, q.url)
            }
        }
    }

    /**
     * Delete OfflineState for the [DownloadItem] provided.
     */
    suspend fun deleteOfflineState(item: DownloadItem) {
        Logger2.info("DownloadManager", DownloadLogMessage(item, 0))
        val state = cache.execute(OvpStateLookup(cache, item, 0)) as OfflineState?
        if (state != null) {
            daos.offlineStateDao.delete(state)
        }
    }

    /**
     * Remove the download from the DownloadTracker
     */
    suspend fun removeDownload(q: DownloadItem) {
        val contentId = q.contentId
        // If the tracker has no download for this content id, nothing below runs.
        withContext(store.extra, QueryDownloadCoroutine(store, contentId)) ?: return

        restoreLicense(q)
        // This throws ClassCastException if the target is not a DownloadTracker.
        val downloadTracker = store.target as DownloadTracker
        val context = downloadTracker.a
        context.startService(
            Intent(context, DownloadService::class.java)
                .setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD")
                .putExtra("foreground", false)
                .putExtra("content_id", contentId)
        )

        val offlineInfo = OfflineInfo(contentId, 0, metaData = q.metaData)
        daos.offlineInfoDao.delete(offlineInfo)

        cache.execute(CacheBlock(cache, contentId, 0))
    }

    /**
     * Retrieve the [DownloadItem] for the given content id
     */
    suspend fun getDownloadItem(contentId: String): DownloadItem? {
        val info = withContext(daos.dispatcher, OfflineInfoLookup(daos, contentId)) as OfflineInfo?
            ?: return null
        val bookmark = Bookmark(info.bookmark, info.timestamp)
        // The bookmark reaches the cache before the tracker lookup, so it is recorded even when
        // null is returned.
        cache.execute(ActionDispatcher(cache, contentId, bookmark, 2))

        val record = withContext(store.extra, QueryDownloadCoroutine(store, contentId)) as Download?
            ?: return null
        return cache.resolveItem(record) as DownloadItem?
    }

    /**
     * Update the OVP state for the given [DownloadItem].
     */
    suspend fun updateOfflineState(item: DownloadItem, ovpState: OvpDownloadState) {
        Logger2.info("DownloadManager", SwitchCallable(item, 8, ovpState))
        val offlineState = OfflineState(
            contentId = item.contentId,
            downloadId = item.id,
            assetId = item.assetId,
            url = item.url,
            state = item.state,
            ovpState = ovpState,
        )
        // The cache is updated before the database, so later reads in this process see the new
        // state even if the database write fails.
        cache.execute(SwitchCallable(cache, 7, offlineState))
        daos.offlineStateDao.createOrUpdate(offlineState)
    }
}
