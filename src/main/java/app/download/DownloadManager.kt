package app.download

import android.content.Intent
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import app.core.OfflineDaos
import app.download.PendingDownloads.getPendingDownloads
import app.download.foreground.DownloadSyncCoroutine
import app.download.ovp.OvpDownloads
import app.logging.LogLevel2
import app.logging.Logger2
import com.comcast.helio.offline.DownloadTracker
import com.comcast.helio.offline.OfflineLicenseManager
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.Bookmark
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState
import com.sky.core.player.sdk.common.downloads.isInProgress
import com.sky.core.player.sdk.common.ovp.DownloadResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.db.OfflineInfo
import com.sky.core.player.sdk.db.OfflineState
import com.sky.core.player.sdk.downloads.DownloadOptions
import com.sky.core.player.sdk.downloads.internal.DownloadPreparationService
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.ovpService.OVPService
import drm.DrmKeySystem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import offline.downloads.DownloadItemProcessor
import offline.downloads.ItemStateSync
import offline.license.OfflineLicenseInfo
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.concurrent.withLock
import kotlin.coroutines.suspendCoroutine

/**
 * The SDK's download manager: a download asked for is made ready (its download playout from the
 * OVP, the stream's tracks up to the quality asked for) and handed to media3's downloader
 * ([store]), which fetches it into the download cache; each change of a download is recorded
 * (where it stands with the OVP, finalised once downloaded) and told to the downloads list
 * ([downloads]). A cancelled or deleted download leaves the device, its licence is released and
 * the OVP is told. [licenses] holds the downloads being made ready.
 */
class DownloadManager(
    val store: DownloadTracker,
    val licenses: PreparingDownloads,
    val daos: OfflineDaos,
    val cache: DownloadCache,
    val resolver: OvpDownloads,
    val releaser: OfflineLicenseManager,
    private val ovpService: OVPService,
    private val downloads: DownloadsManager,
    private val scope: CoroutineScope,
    private val licenseDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : com.sky.core.player.sdk.downloads.DownloadManager {

    private val processor = DownloadItemProcessor(cache, licenses, this, downloads, resolver)

    /** The downloader's changes, handled one after the other in the order they came. */
    private val changes = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        store.downloadManager.addListener(object : androidx.media3.exoplayer.offline.DownloadManager.Listener {
            override fun onDownloadChanged(
                downloadManager: androidx.media3.exoplayer.offline.DownloadManager,
                download: Download,
                finalException: Exception?,
            ) {
                changes.trySend { ItemStateSync(processor, download).invoke() }
            }

            override fun onDownloadRemoved(downloadManager: androidx.media3.exoplayer.offline.DownloadManager, download: Download) {
                changes.trySend { UpdateIfExistsJob(downloads, download.request.id).run() }
            }
        })
        scope.launch {
            // The cache is filled and what was left pending settled before the downloader's changes are handled.
            DownloadSyncCoroutine(this@DownloadManager).run()
            for (change in changes) {
                runCatching { change() }.onFailure { Logger2.write(LogLevel2.ERROR, "DownloadManager", it) { "Download change not handled" } }
            }
        }
    }

    override fun preparingDownloads(): Flow<List<DownloadItem>?> = licenses.downloads

    override fun download(contentId: String, options: DownloadOptions) {
        val item = DownloadItem(
            transactionId = "",
            url = "",
            contentId = contentId,
            assetId = options.assetId ?: contentId,
            state = DownloadState.Initialising,
            transport = OVP.Transport.DASH,
            metadata = options.metadata,
        )
        licenses.add(item)
        // While downloads are made ready the preparation service keeps the app in the foreground.
        val context = store.context
        context.startService(Intent(context, DownloadPreparationService::class.java))
        scope.launch { prepare(item, options) }
    }

    override fun cancelDownload(contentId: String) {
        scope.launch { getDownloadItem(contentId)?.let { cancelDownload(it) } }
    }

    override fun deleteDownload(contentId: String) {
        scope.launch { getDownloadItem(contentId)?.let { updateDownload(it) } }
    }

    /** Cancels [item], a download still arriving: it leaves the device and the OVP is told. */
    suspend fun cancelDownload(item: DownloadItem) = updateDownload(item)

    /**
     * Asks the OVP for the download's playout, picks its stream's tracks (no video above
     * [DownloadOptions.maxVideoBitrate]) and hands the download to the downloader with its
     * offline record. A download that can't be made ready is given up (its transaction deleted).
     */
    private suspend fun prepare(item: DownloadItem, options: DownloadOptions) {
        var prepared: DownloadItem? = null
        val context = store.context
        try {
            val playout = suspendCoroutine<PlayoutResponse> { continuation ->
                ovpService.startSession(
                    OvpSessionItem(item.contentId, PlaybackType.Download),
                    SessionOptions(),
                    Completable({ continuation.resume(it) }, { continuation.resumeWithException(it) }),
                )
            } as DownloadResponse
            val protection = playout.protection
            prepared = item.copy(
                transactionId = playout.recordId.orEmpty(),
                url = playout.session.streamUrl,
                metadata = item.metadata.orEmpty() + listOfNotNull(
                    "drm-type" to protection.type.name,
                    protection.licenceAcquisitionUrl?.let { "key-drm-license-url" to it },
                ),
            )
            // An offline licence is the player library's to acquire; the downloader here fetches streams in the clear only.
            if (protection.type != DrmType.None) throw OvpException("UNSUPPORTED_PROTECTION", "No offline licence for ${protection.type}")
            val request = downloadRequest(prepared, options.maxVideoBitrate)
            withContext(daos.dispatcher) {
                daos.offlineInfoDao.insert(OfflineInfo(prepared.contentId, 0, metadata = HashMap(prepared.metadata.orEmpty())))
            }
            // The download service adds it to the downloader and keeps the app going while it downloads.
            androidx.media3.exoplayer.offline.DownloadService.sendAddDownload(context, DownloadService::class.java, request, false)
        } catch (e: Exception) {
            Logger2.write(LogLevel2.ERROR, "DownloadManager", e) { "Download of ${item.contentId} not made ready" }
            prepared?.takeIf { it.transactionId.isNotEmpty() }?.let { resolver.deleteDownload(it) }
        } finally {
            licenses.removeDownloadItem(item.contentId)
        }
    }

    /**
     * The downloader's request for [item]: the stream's tracks to fetch (every audio and text
     * track, and of each video set the best video no higher than [maxVideoBitrate], else its
     * lowest; the best when it is 0), and the item's transaction, asset and metadata as
     * [OfflineDaos] reads them. An MP4 stream is fetched whole.
     */
    private suspend fun downloadRequest(item: DownloadItem, maxVideoBitrate: Long): DownloadRequest {
        val request = DownloadRequest.Builder(item.contentId, Uri.parse(item.url)).setData(OfflineDaos.requestData(item))
        if (item.transport == OVP.Transport.MP4) return request.setMimeType(MimeTypes.VIDEO_MP4).build()
        val manifest = withContext(Dispatchers.IO) { DashUtil.loadManifest(DefaultDataSource.Factory(store.context).createDataSource(), Uri.parse(item.url)) }
        val streamKeys = (0 until manifest.periodCount).flatMap { period ->
            manifest.getPeriod(period).adaptationSets.flatMapIndexed { group, set ->
                val representations = set.representations.withIndex()
                if (set.type != C.TRACK_TYPE_VIDEO) {
                    representations.map { StreamKey(period, group, it.index) }
                } else {
                    val allowed = representations.filter { maxVideoBitrate <= 0 || it.value.format.bitrate <= maxVideoBitrate }
                    val picked = allowed.maxByOrNull { it.value.format.bitrate } ?: representations.minByOrNull { it.value.format.bitrate }
                    listOfNotNull(picked?.let { StreamKey(period, group, it.index) })
                }
            }
        }
        return request.setMimeType(MimeTypes.APPLICATION_MPD).setStreamKeys(streamKeys).build()
    }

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
        Logger2.debug("DownloadManager") { "Pending downloads processed" }
    }

    suspend fun updateDownload(q: DownloadItem) {
        if (q.state == DownloadState.Initialising) {
            licenses.removeDownloadItem(q.contentId)
        }
        removeDownload(q)
        restoreLicense(q)
        // An item with an empty id gets no remote cancel or delete. Only its local state is
        // removed.
        if (q.transactionId == "") {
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
        }
    }

    suspend fun handleResult(r: Result<Unit>, q: DownloadItem): Result<Unit> {
        if (r.isSuccess) {
            deleteOfflineState(q)
        }
        r.exceptionOrNull()?.let { throwable ->
            Logger2.write(LogLevel2.WARN, "DownloadManager", throwable) { "OVP update of ${q.contentId} failed" }
            val code = (throwable as? OvpException)?.statusCode?.toIntOrNull()
            // Client errors drop the local state as well
            if (code != null && code in 400..499) {
                Logger2.warn("DownloadManager") { "OVP refused the update of ${q.contentId}: its state is dropped" }
                deleteOfflineState(q)
            } else {
                Logger2.warn("DownloadManager") { "OVP update of ${q.contentId} is left for later" }
            }
        }
        return r
    }

    /**
     * Retrieve the OVP state for the [DownloadItem].
     */
    suspend fun getOvpState(item: DownloadItem): OvpDownloadState {
        val state = withContext(cache.scope) { ReadLockedInvoke(cache) { cache.offlineStates[item.contentId] }.invoke() } as OfflineState?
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
        if (cache.state.compareAndSet(CacheState.Initializing, CacheState.Loading)) {
            withContext(cache.scope) { CacheRestorer(releaser, licenseDispatcher, cache, daos).restore() }
        }
        store.setStopReasons()
    }

    /**
     * Release the license for the url according to its DRM type.
     */
    suspend fun releaseLicense(type: DrmType, url: String) {
        when (type) {
            DrmType.Widevine -> {
                withContext(licenseDispatcher) { releaser.release(url) }
                cache.execute { cache.writeLock.withLock { cache.downloadItems.remove(url) } }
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
        val licenseInfo = withContext(cache.scope) {
            ReadLockedInvoke(cache) { cache.downloadItems[url] }.invoke()
        } as OfflineLicenseInfo?
        if (licenseInfo != null) {
            // A keySystem that is not a well-formed UUID makes fromString throw, and the exception
            // propagates.
            val uuid = UUID.fromString(licenseInfo.keySystem)
            val drmSystem = DrmKeySystem.entries.firstOrNull { it.uuid == uuid }
            // An unrecognised key system falls back to the "drm-type" metadata, which must match a
            // DrmType name exactly, case included.
            val protectionType = when (drmSystem) {
                null -> q.licenseInformation
                    ?.offlineMetaData
                    ?.get("drm-type")
                    ?.let { typeName -> DrmType.entries.firstOrNull { it.name == typeName } }
                DrmKeySystem.WIDEVINE -> DrmType.Widevine
                DrmKeySystem.PLAYREADY -> DrmType.PlayReady
            }
            // When no type can be found, only a warning is logged and no license is released.
            if (protectionType == null) {
                Logger2.warn("DownloadManager") { "No DRM type for the licence of ${q.contentId}: it is kept" }
            } else {
                releaseLicense(protectionType, q.url)
            }
        }
    }

    /**
     * Delete OfflineState for the [DownloadItem] provided.
     */
    suspend fun deleteOfflineState(item: DownloadItem) {
        Logger2.info("DownloadManager") { "Deleting the offline state of ${item.contentId}" }
        val state = cache.execute { cache.writeLock.withLock { cache.offlineStates.remove(item.contentId) } }
        if (state != null) {
            withContext(daos.dispatcher) { daos.offlineStateDao.delete(state) }
        }
    }

    /**
     * Remove the download from the DownloadTracker
     */
    suspend fun removeDownload(q: DownloadItem) {
        val contentId = q.contentId
        // If the tracker has no download for this content id, nothing below runs.
        withContext(daos.dispatcher) { store.query(contentId) } ?: return

        restoreLicense(q)
        val context = store.context
        context.startService(
            Intent(context, DownloadService::class.java)
                .setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD")
                .putExtra("foreground", false)
                .putExtra("content_id", contentId)
        )

        val offlineInfo = OfflineInfo(contentId, 0, metadata = q.metadata?.let(::HashMap))
        withContext(daos.dispatcher) { daos.offlineInfoDao.delete(offlineInfo) }

        cache.execute { cache.writeLock.withLock { cache.bookmarks.remove(contentId) } }
    }

    /**
     * Retrieve the [DownloadItem] for the given content id
     */
    suspend fun getDownloadItem(contentId: String): DownloadItem? {
        val info = withContext(daos.dispatcher) { daos.offlineInfoDao.get(contentId) }
            ?: return null
        val bookmark = Bookmark(info.bookmark, info.timestamp)
        // The bookmark reaches the cache before the tracker lookup, so it is recorded even when
        // null is returned.
        cache.execute { cache.writeLock.withLock { cache.bookmarks[contentId] = bookmark } }

        val record = withContext(daos.dispatcher) { store.query(contentId) }
            ?: return null
        return cache.resolveItem(record)
    }

    /**
     * Update the OVP state for the given [DownloadItem].
     */
    suspend fun updateOfflineState(item: DownloadItem, ovpState: OvpDownloadState) {
        Logger2.info("DownloadManager") { "${item.contentId} is $ovpState with the OVP" }
        val offlineState = OfflineState(
            contentId = item.contentId,
            downloadId = item.transactionId,
            assetId = item.assetId,
            url = item.url,
            state = item.state,
            ovpState = ovpState,
        )
        // The cache is updated before the database, so later reads in this process see the new
        // state even if the database write fails.
        cache.execute { cache.writeLock.withLock { cache.offlineStates[item.contentId] = offlineState } }
        withContext(daos.dispatcher) { daos.offlineStateDao.createOrUpdate(offlineState) }
    }
}
