package app.download

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.scheduler.Requirements
import app.download.ovp.OvpDownloads
import com.comcast.helio.offline.DownloadTracker
import com.comcast.helio.offline.OfflineLicenseManager
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.downloads.DownloadHandler
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import offline.license.RoomOfflineLicenseManager
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.kodein.di.bindSingleton
import org.kodein.di.instance

/** The tag of the download cache: where downloads are kept on the device. */
const val DOWNLOAD_CACHE = "DOWNLOAD_CACHE"

/** The download caches made in this process, by folder. */
private val caches = HashMap<String, SimpleCache>()

/**
 * The SDK's downloads: the download cache (in the app's files), media3's downloader over it (as
 * many at once, and on what network, as the app's [downloadHandler] asks), the offline licences,
 * the downloads' cache of licences, bookmarks and states, and the download manager.
 */
fun downloadsModule(downloadHandler: DownloadHandler?) = DI.Module("downloads") {
    downloadHandler?.let { bindInstance { it } }
    bindSingleton<Cache>(tag = DOWNLOAD_CACHE) {
        // One cache per folder in a process (media3 locks the folder): SDKs set up anew share it.
        val folder = File(instance<Context>().filesDir, "downloads")
        synchronized(caches) { caches.getOrPut(folder.absolutePath) { SimpleCache(folder, NoOpCacheEvictor(), instance<DatabaseProvider>()) } }
    }
    bindSingleton {
        val context: Context = instance()
        val downloader = androidx.media3.exoplayer.offline.DownloadManager(
            context, instance<DatabaseProvider>(), instance<Cache>(tag = DOWNLOAD_CACHE), DefaultDataSource.Factory(context), Executors.newFixedThreadPool(2),
        )
        downloadHandler?.getDownloadRequirementsHandler()?.let { needs ->
            downloader.maxParallelDownloads = needs.getMaxParallelDownloads()
            downloader.requirements = Requirements(
                (if (needs.requiresUnmeteredNetwork()) Requirements.NETWORK_UNMETERED else Requirements.NETWORK) or
                    (if (needs.requiresChargingDevice()) Requirements.DEVICE_CHARGING else 0) or
                    (if (needs.requiresIdleDevice()) Requirements.DEVICE_IDLE else 0),
            )
        }
        DownloadTracker(context, downloader)
    }
    bindSingleton<OfflineLicenseManager> { RoomOfflineLicenseManager(instance()) }
    bindSingleton { DownloadCache(Dispatchers.IO) }
    bindSingleton { PreparingDownloads() }
    bindSingleton { OvpDownloads(instance()) }
    bindSingleton {
        DownloadManager(
            instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(),
            instance(tag = CoreSDK.ASYNC_COROUTINE_SCOPE),
        )
    }
    bindSingleton<com.sky.core.player.sdk.downloads.DownloadManager> { instance<DownloadManager>() }
}
