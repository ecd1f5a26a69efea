package com.sky.core.player.sdk.core

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.room.Room
import app.core.OfflineDaos
import app.device.BuildPropertiesImpl
import app.device.ConnectivityNetworkMonitor
import app.device.DateUtil
import app.device.DeviceCapabilities
import app.device.DeviceHardwareCapabilities
import app.download.DOWNLOAD_CACHE
import app.download.DownloadManager
import app.download.DownloadsManager
import app.download.downloadsModule
import app.playback.event.AddonEvent
import app.playback.event.AdsLoadingStartEvent
import app.playback.event.AdsSessionEvent
import app.playback.event.DrmEvent
import app.playback.event.InitialBufferEvent
import app.playback.event.ManifestEvent
import app.playback.event.MilestoneStartupTimer
import app.playback.event.OvpEvent
import app.playback.event.PlayerInitEvent
import app.playback.event.StartupMilestoneProvider
import app.playback.event.VacEvent
import com.comcast.helio.api.HelioVideoEngineBuilder
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonConfiguration
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.addon.common.AddonTokenProvider
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.sdk.addon.AddonFactoryConfiguration
import com.sky.core.player.sdk.addon.AddonInitializer
import com.sky.core.player.sdk.addon.AddonManagerFactory
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.addon.DisplayAddonsConfiguration
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayConfiguration
import com.sky.core.player.sdk.bookmark.BookmarkService
import com.sky.core.player.sdk.bookmark.BookmarkServiceImpl
import com.sky.core.player.sdk.common.DeviceCapabilityOverrideCheckerImpl
import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import com.sky.core.player.sdk.data.SessionControllerArgs
import com.sky.core.player.sdk.db.AbstractOfflineInfoDatabase
import com.sky.core.player.sdk.db.DatabaseConverters
import com.sky.core.player.sdk.db.SdkDatabases
import com.sky.core.player.sdk.downloads.DownloadHandler
import com.sky.core.player.sdk.log.VideoStartupTimer
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import com.sky.core.player.sdk.playerEngine.playerBase.seek.LiveSeekControllerImpl
import com.sky.core.player.sdk.playerEngine.playerBase.seek.SeekController
import com.sky.core.player.sdk.playerEngine.playerBase.seek.SeekControllerArgs
import com.sky.core.player.sdk.playerEngine.playerBase.seek.VodSeekControllerImpl
import com.sky.core.player.sdk.thumbnails.ThumbnailConfiguration
import com.sky.core.player.sdk.thumbnails.ThumbnailManager
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.time.SystemClock
import com.sky.core.player.sdk.sessionController.BufferingTimer
import com.sky.core.player.sdk.uuid.UUIDService
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.NetworkMonitor
import com.sky.core.player.sdk.util.ThreadScope
import com.sky.sps.client.SpsLibrary
import com.sky.sps.client.SpsLibraryApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import org.kodein.di.DI
import org.kodein.di.bindFactory
import org.kodein.di.bindInstance
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import okhttp3.OkHttpClient
import ovp.session.OvpServiceImpl
import player.session.PlayerListener
import player.session.SessionCapabilities
import player.session.SessionCapabilitiesArgs
import player.session.SessionControllerImpl
import prefetch.PREFETCH_CACHE
import thumbnail.BitmapLruCache
import thumbnail.DefaultBitmapProvider
import thumbnail.LayeredThumbnailCache
import thumbnail.NetworkThumbnailStrategy
import thumbnail.OkHttpBitmapDownloader
import thumbnail.RequestDeduplicator
import thumbnail.SizeLimitedDeduplicator
import thumbnail.ThumbnailArgs
import thumbnail.ThumbnailManagerImpl
import thumbnail.ThumbnailRepository

/**
 * The player SDK as the app holds it (one per app): its DI container binds the OVP service (on
 * the SPS client), the device's [capabilities] (probed on the device unless given) and each
 * session's share of them, the player engine items, the add-on managers (each session's over the
 * app's [nativeAddons], the add-ons its [addonConfigurations] make and the advert add-ons its [advertConfiguration] asks for) and the session controllers. Each call of [createSessionController] gives a new session.
 */
class CoreSDK(
    context: Context,
    capabilities: Capabilities = DeviceCapabilities(
        BuildPropertiesImpl(), DeviceCapabilityOverrideCheckerImpl.fromJson(null), DeviceHardwareCapabilities(context),
    ),
    sps: () -> SpsLibraryApi = { SpsLibrary.getApi() },
    nativeAddons: List<Addon> = emptyList(),
    addonConfigurations: List<AddonConfiguration> = emptyList(),
    advertConfiguration: AdvertisingConfiguration? = null,
    addonFactoryConfiguration: AddonFactoryConfiguration = AddonFactoryConfiguration(
        advertConfiguration = advertConfiguration,
        appConfiguration = AppConfiguration(isDebugBuild = false, clientName = "android-cvsdk"),
        displayAddonsConfiguration = DisplayAddonsConfiguration(ExternalDisplayConfiguration(enableDoubleRatePlayback = true), enablePictureInPictureSurfaceView = true),
        eventBoundaryConfiguration = null,
        addonConfigurations = addonConfigurations,
    ),
    deviceContext: DeviceContext = DeviceContext(
        userAgent = System.getProperty("http.agent").orEmpty(), platform = "Android",
        displayWidth = context.resources.displayMetrics.widthPixels, displayHeight = context.resources.displayMetrics.heightPixels,
    ),
    addonTokenProvider: AddonTokenProvider = object : AddonTokenProvider {},
    thumbnailConfiguration: ThumbnailConfiguration = ThumbnailConfiguration(),
    bookmarkService: (DI) -> BookmarkService = ::BookmarkServiceImpl,
    downloadHandler: DownloadHandler? = null,
) {
    init {
        AddonInitializer.init(addonFactoryConfiguration)
    }

    val di: DI = DI {
        bindInstance { context.applicationContext }
        bindProvider<SpsLibraryApi> { sps() }
        bindInstance<Clock> { SystemClock }
        bindSingleton { ThreadScope() }
        bindSingleton<CoroutineScope>(tag = ASYNC_COROUTINE_SCOPE) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
        bindInstance { capabilities }
        bindFactory<SessionCapabilitiesArgs, Capabilities>(tag = SESSION_CAPABILITIES) { args ->
            SessionCapabilities(args.sessionOptions, args.sessionItem, instance())
        }
        bindSingleton<OVPService> { OvpServiceImpl(di) }
        // The sessions' bookmarks (the app's [bookmarkService], else the SDK's over the OVP and the offline database).
        bindSingleton { bookmarkService(di) }
        bindSingleton<NetworkMonitor> { ConnectivityNetworkMonitor(instance()) }
        bindProvider<PlayerEngineItem> { PlayerEngineItemImpl(HelioVideoEngineBuilder(instance(), instance(tag = DOWNLOAD_CACHE), instance(tag = PREFETCH_CACHE)), di = di) }
        // A player on screen plays on an engine item that shows its picture in the player's view.
        bindFactory<PlayerEngineItemArgs, PlayerEngineItem> { args -> PlayerEngineItemImpl(HelioVideoEngineBuilder(instance(), instance(tag = DOWNLOAD_CACHE), instance(tag = PREFETCH_CACHE)), args.videoPlayerView, di) }
        // Each playback seeks through its playback type's seek controller, with its own queue of seeks.
        bindProvider<Queue<Pair<Long, Boolean>>> { ConcurrentLinkedQueue() }
        bindFactory<SeekControllerArgs, SeekController> { args -> if (PlaybackType.isLive(args.playbackType)) LiveSeekControllerImpl(di) else VodSeekControllerImpl(di) }
        // Each session times its own startup over these stages.
        bindSingleton { DateUtil() }
        bindSingleton {
            StartupMilestoneProvider(
                listOf(AddonEvent::class, OvpEvent::class, DrmEvent::class, AdsLoadingStartEvent::class, VacEvent::class,
                    AdsSessionEvent::class, PlayerInitEvent::class, ManifestEvent::class, InitialBufferEvent::class),
            )
        }
        bindProvider<VideoStartupTimer> { MilestoneStartupTimer(di) }
        // Each session times its buffering spells: one that outlasts the limit ends the session.
        bindSingleton { UUIDService() }
        bindProvider {
            BufferingTimer(BUFFERING_TIMER, BUFFERING_LIMIT_MS, instance(tag = ASYNC_COROUTINE_SCOPE), lazyOf(instance<Clock>()), lazyOf(instance<UUIDService>()))
        }
        // Downloads are media3's: its download index (on the SDK's database) is what the downloads flow lists.
        bindSingleton<DatabaseProvider> { StandaloneDatabaseProvider(instance()) }
        bindSingleton { OfflineDaos(DefaultDownloadIndex(instance()), instance(), instance()) }
        import(downloadsModule(downloadHandler))
        import(prefetch.prefetchModule())
        bindSingleton { DownloadsManager(instance(), instance(tag = ASYNC_COROUTINE_SCOPE)) }
        // The offline database: each download's bookmark and metadata (the OVP service reads the
        // bookmark as it starts a download's session, on the caller's thread), and where it stands.
        bindSingleton {
            val migrations = with(AbstractOfflineInfoDatabase) { listOf(UPGRADE_1_2, DOWNGRADE_2_1, UPGRADE_2_3, DOWNGRADE_3_2) }
            migrations.forEach { it.context = instance() }
            SdkDatabases(
                Room.databaseBuilder(instance(), AbstractOfflineInfoDatabase::class.java, OFFLINE_DB)
                    .addTypeConverter(DatabaseConverters(Json)).addMigrations(*migrations.toTypedArray()).allowMainThreadQueries().build(),
            )
        }
        // Each session gets its own add-ons from the configurations, beside the app's own add-ons.
        bindProvider<AddonManager> {
            AddonManagerFactory.create(
                deviceContext, addonFactoryConfiguration, obfuscatedProfileIds = emptyMap(), obfuscatedPersonaIds = emptyMap(),
                nativeAddons = nativeAddons, addonTokenProvider = addonTokenProvider, isDrmAuthEnabled = false, coreInjector = di,
            )
        }
        // Each playback's seek thumbnails: sprite sheets downloaded (at most the configured number at
        // once) behind a memory cache of the configured size.
        bindInstance { thumbnailConfiguration }
        val thumbnailClient by lazy { OkHttpClient() }
        bindFactory<ThumbnailArgs, ThumbnailManager> { args ->
            val config = args.thumbnailConfiguration
            val scope: CoroutineScope = instance(tag = ASYNC_COROUTINE_SCOPE)
            val provider = DefaultBitmapProvider()
            val downloader = OkHttpBitmapDownloader(thumbnailClient, provider) { error, url ->
                args.reportThumbnailDownloadError(error.message) { mapOf("url" to url) }
            }
            val repository = ThumbnailRepository(downloader, SizeLimitedDeduplicator(config.concurrentRequestLimit, scope) {})
            val network = NetworkThumbnailStrategy(repository, provider)
            ThumbnailManagerImpl(args.playbackType, config, LayeredThumbnailCache(network, BitmapLruCache(config.cacheSizeBytes), RequestDeduplicator(scope)))
        }
        bindFactory<SessionControllerArgs, SessionControllerImpl> { args ->
            SessionControllerImpl(
                args.sessionItem, args.sessionOptions, args.sessionMetadata, args.sessionListener,
                instance(), instance(), instance(), instance(), instance(tag = ASYNC_COROUTINE_SCOPE), instance(),
                factory(), instance(), instance(), instance(), provider(), instance(),
            )
        }
    }

    init {
        // The services of downloads reach the SDK here; its download manager restores what
        // downloads need offline and settles what was left pending.
        downloadsDi = di
        di.direct.instance<DownloadManager>()
    }

    fun createSessionController(
        sessionItem: SessionItem,
        sessionOptions: SessionOptions,
        sessionMetadata: SessionMetadata,
        sessionListener: PlayerListener?,
    ): SessionControllerImpl =
        di.direct.instance(arg = SessionControllerArgs(sessionItem, sessionOptions, sessionMetadata, sessionListener))

    companion object {
        /** The container of the SDK set up last, for the download services the system starts. */
        @Volatile
        var downloadsDi: DI? = null
            private set

        const val ASYNC_COROUTINE_SCOPE = "ASYNC_COROUTINE_SCOPE"
        const val SESSION_CAPABILITIES = "SESSION_CAPABILITIES"
        const val BUFFERING_TIMER = "BufferingTimer"
        const val OFFLINE_DB = "offline.db"
        /** How long a session may buffer before it ends in an error (the app's CVSDK buffering limit's default). */
        const val BUFFERING_LIMIT_MS = 60_000L
    }
}
