/*
 * Starts a DASH prefetch for a playout response. prefetch builds a media source, a track selector
 * and a download helper from dependencies taken from the DI container, then gives the helper a
 * PrefetchRequest callback. Manifest ad event handlers collected by addEventSubscription are wired
 * into the download tracker's event bus and the manifest parser on the next prefetch call. The
 * content URL, helper, download job and coroutine job live in fields that the request callback can
 * reach, since it receives this manager. stop cancels the jobs, starts cache cleanup in the
 * background and releases the bus and the helper.
 */
package prefetch

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Assertions
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.offline.Downloader
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.sdk.common.AudioTrackFilter
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.di.FlavorDependentModule
import com.sky.core.player.sdk.downloads.internal.utils.DownloadTrackSelectionHelper
import com.sky.core.player.sdk.playerEngine.playerBase.HelioAudioTrackFilterAdapter
import com.sky.core.player.sdk.playerEngine.playerBase.PrefetchBitrateSelector
import com.sky.core.player.sdk.prefetch.PrefetchManager
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.addon.util.UrlUtil
import dash.ChunkSourceFactory
import drm.DrmSystem
import drmutil.toUuid
import app.analytics.ManifestAdDataEvent
import app.analytics.NoOpEventSource
import extractor.ChunkExtractors
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.debug
import app.dash.manifest.AdAwareDashManifestParser
import offline.MediaPreparer
import offline.PrefetchDownloadHelper
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import app.listener.QualityConstraint
import offline.license.PaddedRenderersFactory
import tracks.PrefetchTrackSelection

/**
 * Dependencies resolve lazily through Kodein delegates, so a missing binding fails at first use
 * rather than at construction.
 */
internal class DashPrefetchManager(private val kodein: DI) : PrefetchManager {
    private val downloadTracker: DownloadTracker by kodein.instance()
    internal val downloadTrackSelectionHelper: DownloadTrackSelectionHelper by kodein.instance()
    /**
     * Shared cache factory under the prefetch tag; prefetch resets its key factory to the default
     * on every call.
     */
    internal val cacheDataSourceFactory: CacheDataSource.Factory by kodein.instance(tag = "prefetch_storage_cache")
    internal val cacheDirectory: File by kodein.instance(tag = "prefetch")
    internal val ioScope: CoroutineScope by kodein.instance(tag = "ASYNC_COROUTINE_SCOPE")
    internal val executor: Executor by kodein.instance(tag = "prefetch_executor")
    private val bitrateSelector: PrefetchBitrateSelector by kodein.instance()
    private val urlUtil: UrlUtil by kodein.instance()
    internal val logTag = DashPrefetchManager::class.java.simpleName
    /**
     * Set from the stream URL on each prefetch; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var contentUrl: String
    /**
     * Replaced with a new helper on every DASH prefetch and released by stop.
     */
    internal var loader: PrefetchDownloadHelper? = null
    /**
     * Not assigned in this class; stop cancels this and jobHandle only when they are set.
     */
    internal var loadJob: Downloader? = null
    internal var jobHandle: Job? = null
    internal var sessionState: SessionState? = null
    /**
     * Each entry pairs an event class with its handler; addEventSubscription only adds
     * ManifestAdDataEvent entries, and stop empties the list.
     */
    private val eventSubscriptions: ArrayList<Pair<Class<*>, Function1<*, Unit>>> = ArrayList()

    override fun prefetch(
        playoutResponse: PlayoutResponse,
        startPosition: Long,
        endPosition: Long,
        sessionState: SessionState,
        qualityConstraint: QualityConstraint?,
        useAudioFilter: Boolean,
        capabilities: Capabilities,
        onFailure: (PrefetchResult) -> Unit
    ) {
        // Done first so that prefetched data is keyed by the default key factory, whatever was set
        // on the shared factory before.
        cacheDataSourceFactory.setCacheKeyFactory(CacheKeyFactory.DEFAULT)
        // Stored on the manager because the PrefetchRequest below receives this manager rather
        // than these values.
        this.sessionState = sessionState
        contentUrl = playoutResponse.session.streamUrl

        val transport = playoutResponse.asset?.format?.transport
        // Only the exact string DASH proceeds; for example, a transport of HLS reports
        // Failed(IllegalArgumentException("Transport Type: HLS")), and a null asset or format
        // reports "Transport Type: null".
        if (transport == "DASH") {
            // This item, parsed through urlUtil, goes to the PrefetchRequest; the separate
            // download item below carries the DRM configuration used by the media source and
            // helper.
            val mediaItem = MediaItem.Builder()
                .setUri(urlUtil.uriParser(contentUrl))
                .setMimeType("application/dash+xml")
                .build()
            // With the filter off, null is passed into the track selector arguments.
            val audioTrackFilter = if (useAudioFilter) {
                HelioAudioTrackFilterAdapter(
                    kodein.direct.instance<Capabilities, AudioTrackFilter>(arg = capabilities),
                    capabilities
                )
            } else null
            val trackSelector = kodein.direct.instance<FlavorDependentModule.TrackSelectorArgs, DefaultTrackSelector>(
                arg = FlavorDependentModule.TrackSelectorArgs(audioTrackFilter)
            )
            // VGC and None map to no DRM system, which becomes C.UUID_NIL in the download item's
            // DRM configuration.
            val drmSystem: DrmSystem? = when (playoutResponse.protection.type) {
                DrmType.Widevine -> DrmSystem.Widevine
                DrmType.PlayReady -> DrmSystem.PlayReady
                DrmType.VGC, DrmType.None -> null
            }

            val context = downloadTracker.context
            // Renderer capabilities are derived from this factory, so extension renderers are
            // preferred over built-in ones when tracks are matched.
            val renderersFactory = PaddedRenderersFactory(context).apply {
                setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            }
            val drmUuid = if (drmSystem != null) drmSystem.toUuid() else C.UUID_NIL
            val downloadMediaItem = MediaItem.Builder()
                .setUri(Uri.parse(contentUrl))
                .setMimeType("application/dash+xml")
                .setDrmConfiguration(MediaItem.DrmConfiguration.Builder(drmUuid).build())
                .build()

            val eventBus = downloadTracker.eventBus
            // Handlers are registered only when subscriptions exist; the casts are unchecked
            // because the list stores erased class and function types.
            if (!eventSubscriptions.isEmpty()) {
                eventBus.managers.add(NoOpEventSource())
                for (event in eventSubscriptions) {
                    @Suppress("UNCHECKED_CAST") eventBus.addListener(event.first as Class<ManifestAdDataEvent>, event.second as (ManifestAdDataEvent) -> Unit)
                }
            }

            val dataSourceFactory = downloadTracker.dataSourceFactory
            val extractorFactory = ChunkExtractors(28)
            val chunkSourceFactory = ChunkSourceFactory(
                DefaultDataSource.Factory(context, dataSourceFactory).setTransferListener(null)
            )
            chunkSourceFactory.extractorFactory = extractorFactory
            val dashMediaSourceFactory = DashMediaSource.Factory(chunkSourceFactory, dataSourceFactory)
            // The parser gets the event bus only when handlers exist, and it enables ad markers
            // only when one handler is for ManifestAdDataEvent; with addEventSubscription as
            // written, both conditions hold together.
            val manifestEventBus = if (eventSubscriptions.isEmpty()) null else eventBus
            val hasManifestAdEvents = eventSubscriptions.any { it.first == ManifestAdDataEvent::class.java }
            dashMediaSourceFactory.setManifestParser(
                AdAwareDashManifestParser(manifestEventBus, adMarkersEnabled = hasManifestAdEvents)
            )
            val mediaSource = dashMediaSourceFactory.createMediaSource(downloadMediaItem)
            val rendererCapabilities =
                DefaultRendererCapabilitiesList.Factory(renderersFactory).createRendererCapabilitiesList()
            // A fresh helper is built on every call and kept in loader so that stop can release
            // it.
            loader = PrefetchDownloadHelper(downloadMediaItem, mediaSource, trackSelector, rendererCapabilities)

            bitrateSelector.setLowestBitrate(700000)
            loader?.let { helper ->
                val callback = PrefetchRequest(
                    this,
                    PrefetchTrackSelection(helper, trackSelector),
                    playoutResponse.contentId,
                    mediaItem,
                    startPosition,
                    endPosition,
                    qualityConstraint,
                    bitrateSelector,
                    onFailure
                )
                // Prepares the helper with its media source; a helper can only be prepared once.
                Assertions.checkState(helper.callback == null)
                // The callback is set before the preparer is built from the helper, so the helper
                // already holds it when preparation can report back.
                helper.callback = callback
                helper.mediaPreparer = MediaPreparer(helper.mediaSource, helper)
            }

        } else {
            // The failure goes to the caller's callback instead of being thrown.
            onFailure.invoke(Failed(IllegalArgumentException("Transport Type: $transport")))
        }
    }

    override fun addEventSubscription(handler: (ManifestAdDataEvent) -> Unit) {
        // The list is read only inside prefetch, so handlers added afterwards take effect on the
        // next prefetch call.
        eventSubscriptions.add(Pair(ManifestAdDataEvent::class.java, handler as (ManifestAdDataEvent) -> Unit))
    }

    override fun stop() {
        logTag.debug { "stop" }
        // Cancelled with no cause.
        jobHandle?.cancel(null)
        // Cleanup is launched on the IO scope and stop does not wait for it, so it may still run
        // after the bus and the helper are released below.
        ioScope.launch {
            cacheCleanupCoroutine(this@DashPrefetchManager)
        }
        // After this, subscribers must add their handlers again before the next prefetch.
        eventSubscriptions.clear()
        loadJob?.cancel()
        downloadTracker.eventBus.release()
        loader?.release()
    }
}
