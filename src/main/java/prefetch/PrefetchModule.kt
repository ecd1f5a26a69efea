package prefetch

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.audio.selection.AudioEligibilityTrackSelector
import app.audio.selection.SelectorSettings
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.sdk.addon.util.UrlUtil
import com.sky.core.player.sdk.common.AudioTrackFilter
import com.sky.core.player.sdk.di.FlavorDependentModule
import com.sky.core.player.sdk.downloads.internal.utils.DownloadTrackSelectionHelper
import com.sky.core.player.sdk.playerEngine.playerBase.PrefetchBitrateSelector
import com.sky.core.player.sdk.prefetch.PrefetchManager
import com.sky.core.player.sdk.prefetch.PrefetchingComponent
import com.sky.core.player.sdk.util.Capabilities
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.kodein.di.DI
import org.kodein.di.bindFactory
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance

/** The tag of the prefetch cache: where prefetched items wait for their play. */
const val PREFETCH_CACHE = "PREFETCH_CACHE"

/** The prefetch caches made in this process, by folder. */
private val caches = HashMap<String, SimpleCache>()

/**
 * The SDK's prefetch: the prefetch cache (in the app's cache folder "prefetch", loading over the
 * network), the manager that fetches a playout's first span into it, and the component a player
 * starts for each prefetch.
 */
fun prefetchModule() = DI.Module("prefetch") {
    bindSingleton(tag = "prefetch") { File(instance<Context>().cacheDir, "prefetch") }
    bindSingleton<Cache>(tag = PREFETCH_CACHE) {
        // One cache per folder in a process (media3 locks the folder): SDKs set up anew share it.
        val folder = instance<File>(tag = "prefetch")
        synchronized(caches) { caches.getOrPut(folder.absolutePath) { SimpleCache(folder, NoOpCacheEvictor(), instance<DatabaseProvider>()) } }
    }
    bindProvider(tag = "prefetch_storage_cache") {
        CacheDataSource.Factory().setCache(instance(tag = PREFETCH_CACHE)).setUpstreamDataSourceFactory(instance<DownloadTracker>().dataSourceFactory)
    }
    bindSingleton<Executor>(tag = "prefetch_executor") { Executors.newSingleThreadExecutor() }
    bindProvider { PrefetchBitrateSelector() }
    bindProvider { DownloadTrackSelectionHelper() }
    bindSingleton { UrlUtil() }
    // An audio track passes when the device decodes its codec.
    bindFactory<Capabilities, AudioTrackFilter> { capabilities -> AudioTrackFilter { it.codecs in capabilities.supportedAudioCodecs } }
    bindFactory<FlavorDependentModule.TrackSelectorArgs, DefaultTrackSelector> { args ->
        val context = instance<Context>()
        AudioEligibilityTrackSelector(context, DefaultTrackSelector.Parameters.Builder(context).build(), AdaptiveTrackSelection.Factory(), SelectorSettings(args.audioTrackFilter))
    }
    bindProvider<PrefetchManager> { DashPrefetchManager(di) }
    bindFactory<PrefetchingComponentArgs, PrefetchingComponent> { args ->
        PrefetchingComponentImpl(args.playoutResponse, args.bookmarkMs, args.cacheDurationFromBookmarkMs, instance(), args.minPlaybackConstraint, args.capabilities, args.enableAudioTrackFiltering)
    }
}
