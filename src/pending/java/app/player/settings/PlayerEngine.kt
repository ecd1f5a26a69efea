/*
 * Assembles a whole playback session in PlayerEngine's constructor: a track selector, bandwidth
 * and transfer listeners, an HTTP client carrying ManifestRequestInterceptor, a cookie jar and
 * timeouts, an optional DRM session manager provider, the media sources, a PlayerInstance with its
 * analytics listeners and metadata parsers, and finally the controller kept in playerWrapper.
 * useMediaSourceFactory chooses between a DASH-only factory and sources made by createMediaSource.
 * On the second path, an INSERT ad provider or else preloadedAds shapes the source list. A REPLACE
 * ad provider adds a second PlayerInstance with its own controller. Two delegating listeners are
 * registered first and get their controllers once those exist.
 */
package app.player.settings

import L0.w_2
import N0.D_2
import T6.J_2
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.media3.exoplayer.dash.DashMediaSource
import app.player.abr.AbrSettings
import app.player.abr.CappableTrackSelector
import app.player.abr.ObservedTrackSelector
import app.player.adbreaks.PreloadedAdBreaks
import app.player.adbreaks.PreloadedAdListener
import app.player.adinsertion.AdInsertionTracker
import ads.dash.AdMediaSourceFactory
import app.player.ads.AdManifestParser
import app.player.ads.AdSupportType
import app.player.adsource.InsertedAdMediaSource
import app.player.analytics.PlayerAnalyticsListener
import app.player.analytics.TrackSelectorListener
import app.player.control.AdPlayerController
import app.player.control.DualPlayerController
import app.player.control.InsertedAdPlayerController
import app.player.control.MainPlayerController
import app.player.dash.ComponentDashConfig
import app.player.dash.DashEventHandler
import app.player.dash.MediaSourceFunctions
import app.player.drm.DrmConfig
import app.player.drm.DrmSessionFactory
import app.player.drm.PsshParser
import app.player.drmcallback.DrmCallbackAdapter
import app.player.drmprovider.CustomDrmSessionManagerProvider
import app.player.drmscheme.DrmSchemes
import app.player.events.BandwidthTransferListener
import app.player.events.DelegatingEventListener
import app.player.events.EventAnalyticsListener
import app.player.events.EventBus
import app.player.events.EventSubscriptionManager
import app.player.events.HttpTransferListener
import app.player.events.ManifestEvent
import app.player.exo.PlayerInstance
import app.player.exo.PlayerRenderersFactory
import app.player.exo.PlayerSurfaceView
import app.player.host.PlayerHost
import app.player.loadcontrol.PlayerLoadControl
import app.player.local.LocalFileAsset
import app.player.media.BitrateCappedSelectionFactory
import app.player.media.DownloadSourceFactory
import app.player.media.StreamSourceFactory
import app.player.media.TrackManager
import app.player.metadata.TimedMetadataParser
import app.player.model.PlaybackAsset
import app.player.model.PlaybackPosition
import app.player.model.ResumeFromPosition
import app.player.multitrack.MultiDecoderTrackSelector
import app.player.parser.MetadataParser
import app.player.playlist.MediaSourceProvider
import app.player.playlist.MultiMediaSourceProvider
import app.player.playlist.SingleMediaSourceProvider
import app.player.progressive.ProgressiveSourceFactory
import app.player.source.DashMediaSourceBuilder
import app.player.source.DashOnlyMediaSourceFactory
import app.player.source.DownloadedAsset
import app.player.source.MetadataParsers
import app.player.source.PatchingDashManifestParser
import app.player.source.PreloadedAdAsset
import app.player.source.ProgressiveAsset
import app.player.source.ResumeInfo
import app.player.source.StreamAsset
import app.player.switching.SeparateViewAdSwitcher
import app.player.switching.SharedViewAdSwitcher
import app.player.trackinfo.AbrAnalyticsListener
import app.player.trackinfo.TrackSelectionInfo
import app.player.trackstate.TrackInfoContainer
import app.player.view.PlayerViewHost
import com.comcast.helio.util.ObservableCap
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import j0.z_2
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import w0.A_2
import w0.C_2
import w0.F_2

/**
 * Constructing the engine runs all the wiring in init. host must be a PlayerViewHost, because it
 * is cast without a check in several places.
 */
class PlayerEngine(
    val host: PlayerHost,
    asset: PlaybackAsset,
    val signalSubscriptionManager: androidx.room.r_2,
    val eventSubscriptionManager: EventSubscriptionManager,
    val playerComponentFactory: PlayerComponentFactory,
    cdnConfig: DrmConfig?,
    val adProvider: PlayerEngineItemImpl.NoOpAsyncAdProvider?,
    val resumePosition: PlaybackPosition,
    val preloadedAds: PreloadedAdBreaks?,
    val manifestCdnUrls: List<*>,
    val capObserver: ObservableCap?,
    val defaultTrackSelectorParametersProvider: (Context) -> L0.n_2,
    val mediaSourceConfig: AbrSettings?,
    useMediaSourceFactory: Boolean,
) {
    companion object {
        @JvmField
        val TAG: String = O0.a_2::class.java.simpleName
    }

    val config2: PlayerConfig = playerComponentFactory.config

    val trackInfoContainer: TrackInfoContainer = TrackInfoContainer()

    /**
     * Shares trackInfoContainer with the analytics listener built in init, and is handed to
     * trackManager at the end.
     */
    val trackProvider: A0.b_2 = A0.b_2(trackInfoContainer, 24)

    /**
     * Receives one A5.c_2 entry for each createDataSourceFactory call that returns an
     * ObservedTrackSelector. With capObserver set and decoderInstanceCount at most 1, a REPLACE
     * setup adds two entries: one for the main selector and one for the ad selector.
     */
    val pendingTasks: ArrayList<Any> = ArrayList()

    /**
     * Application context of the host's player view, held instead of the view's own context.
     */
    val context: Context = (host as PlayerViewHost).playerView().context.applicationContext

    /**
     * Both are registered with the event manager before any controller exists. Init later points
     * primary at the main controller and secondary at the ad controller, or unregisters secondary
     * when there is no separate ad player.
     */
    val primaryListener: DelegatingEventListener
    val secondaryListener: DelegatingEventListener

    val adMediaSourceFactory: AdMediaSourceFactory

    /**
     * Non-null only when resuming from a ResumeFromPosition with seekToResumePosition or
     * resumeFromLiveEdge enabled; createMediaSource and the DASH manifest parser both read it.
     */
    val resumeState: ResumeInfo?

    val bufferingSource: DashOnlyMediaSourceFactory?

    val mediaSourceHolder: MediaSourceProvider?

    val insertAdSource: AdInsertionTracker?

    val replaceAdSource: PreloadedAdListener?

    val playerWrapper: Any

    val trackManager: TrackManager

    init {
        val primary = DelegatingEventListener()
        val listeners = eventSubscriptionManager.listeners
        listeners.add(primary)
        primaryListener = primary
        val secondary = DelegatingEventListener()
        listeners.add(secondary)
        secondaryListener = secondary

        // The bandwidth listener, the track selection callback and the media sources are all given
        // this main-thread handler, and its looper goes to PlayerLoadControl.
        val handler = Handler(Looper.getMainLooper())

        // Walks the device codec list; the values read are not used.
        val codecInfos: Array<MediaCodecInfo>? = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        if (codecInfos != null) {
            for (info in codecInfos) {
                info.name
                info.isEncoder
                info.supportedTypes.contentToString()
            }
        }

        // Called with the asset so that a configured bitrate cap can wrap the selection factory;
        // the ad player's selector is built without an asset.
        val trackSelector = createDataSourceFactory(handler, asset)
        val bandwidthMeter = playerComponentFactory.createBandwidthMeter()
        val bandwidthListener = M2.q_2(0)
        bandwidthListener.r = eventSubscriptionManager
        bandwidthListener.c = -1L
        bandwidthListener.q = -1L
        bandwidthMeter.g(handler, bandwidthListener)
        // transferListener reports to both bandwidthMeter and the event manager and is given to
        // the DASH chunk data source, createMediaSource and PlayerInstance, while
        // httpTransferListener goes only to analyticsCollector.
        val transferListener = BandwidthTransferListener(bandwidthMeter, eventSubscriptionManager)
        val httpTransferListener = HttpTransferListener(eventSubscriptionManager)

        val config = config2
        val userAgent = "${z_2.C(context, "Media3Player")} [${z_2.e}]"
        val cookieManager = CookieManager()
        // With the standard java.net policy, only cookies from the server that was contacted are
        // accepted; the jar built on this manager is set on the HTTP client below.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        val cookieJar = P0.d_2(cookieManager)
        val configuredClient = config.httpClient
        // Starting from config.httpClient when one is set keeps its settings, and otherwise a
        // fresh J_2 is the base; the interceptor, cookie jar and timeouts are then added to the
        // builder returned by a().
        val clientBuilder = (configuredClient ?: J_2()).a()
        clientBuilder.c.add(ManifestRequestInterceptor(config, eventSubscriptionManager))
        clientBuilder.j = cookieJar
        val unit = TimeUnit.MILLISECONDS
        val timeoutMs = config.networkTimeoutMs
        // The same networkTimeoutMs feeds x, y and z; with 15000, all three get the value U6.c_2.b
        // returns for 15000 milliseconds.
        clientBuilder.x = U6.c_2.b("timeout", timeoutMs, unit)
        clientBuilder.y = U6.c_2.b("timeout", timeoutMs, unit)
        clientBuilder.z = U6.c_2.b("timeout", timeoutMs, unit)
        val httpClient = J_2(clientBuilder)
        // Built on httpClient with the user agent and httpTransferListener; the same object serves
        // DRM license calls, ad sources, DASH chunk loading and createMediaSource.
        val analyticsCollector = o0.a_2(httpClient)
        analyticsCollector.c = userAgent
        analyticsCollector.d = httpTransferListener

        // Null when cdnConfig is absent, or when any step inside the try below throws F_2; in both
        // cases construction carries on without a DRM provider.
        val drmSessionManagerProvider: CustomDrmSessionManagerProvider? = if (cdnConfig != null) {
            val uuid = DrmSchemes.toUuid(cdnConfig.scheme)
            val rawLicenseUrl = cdnConfig.licenseUrl
            // A missing license URL and a blank one are treated alike: a URL of spaces becomes
            // null, so A_2 gets null and false.
            val cdnConfigUrl = rawLicenseUrl?.takeUnless(String::isBlank)
            val httpDrmCallback = A_2(cdnConfigUrl, cdnConfigUrl != null, analyticsCollector)
            val licenseHandler = cdnConfig.licenseHandler
            // The test uses the raw URL, not the filtered one. A handler with a URL of spaces
            // still gets LicenseRequestCallback, wrapping an httpDrmCallback that was given null.
            val drmCallback: C_2 = if (licenseHandler != null && rawLicenseUrl != null) {
                LicenseRequestCallback(licenseHandler, rawLicenseUrl, httpDrmCallback)
            } else {
                httpDrmCallback
            }
            try {
                val sessionCallback = A5.c_2(uuid, 20, cdnConfig)
                val sessionFactory = DrmSessionFactory(sessionCallback)
                val callbackAdapter = DrmCallbackAdapter(drmCallback)
                CustomDrmSessionManagerProvider(cdnConfig, sessionFactory, callbackAdapter, playerComponentFactory)
            } catch (e: F_2) {
                null
            }
        } else {
            null
        }

        // One factory, shared by InsertedAdMediaSource on the INSERT path and AdPlayerController
        // on the REPLACE path.
        adMediaSourceFactory = AdMediaSourceFactory(analyticsCollector, playerComponentFactory)

        // Example: a ResumeFromPosition at 30000 ms with seekToResumePosition on gives
        // ResumeInfo(30000, resumeFromLiveEdge). With both flags off, or with any other
        // PlaybackPosition, the result is null. The inner it is the config, not the position.
        resumeState = (resumePosition as? ResumeFromPosition)?.let {
            config.takeIf { it.seekToResumePosition || it.resumeFromLiveEdge }?.let {
                ResumeInfo(resumePosition.positionMs, it.resumeFromLiveEdge)
            }
        }

        // Start position handed to MainPlayerController when not resuming from a
        // ResumeFromPosition.
        val timeUnset = -9223372036854775807L
        var insertTracker: AdInsertionTracker? = null
        var adBreakTracker: PreloadedAdListener? = null
        // On the DASH-only path, the asset is not turned into a source here and mediaSourceHolder
        // stays null. Neither ad tracker is created, and preloadedAds is not used.
        if (useMediaSourceFactory) {
            val dashSourceFactory = DashOnlyMediaSourceFactory(context)
            bufferingSource = dashSourceFactory
            val dashConfig = ComponentDashConfig(playerComponentFactory)
            // The two positional flags are the inverses of disableManifestTimelineFix and
            // disableEventStreamParsing, so both features are on unless disabled.
            val manifestParser = PatchingDashManifestParser(
                eventSubscriptionManager,
                !config.disableManifestTimelineFix,
                !config.disableEventStreamParsing,
                parserSettings = config.parserSettings,
                periodSettings = config.periodSettings,
                segmentSettings = config.segmentSettings,
                seekToResumePosition = config.seekToResumePosition,
                resumeInfo = resumeState,
                manifestPatcher = config.manifestPatcher,
            )
            val chunkExtractorFactory = L3.h(28)
            // Chunks are fetched through m0.m_2 on analyticsCollector, reporting to
            // transferListener. That source is wrapped by j0.o_2 with the L3.h extractor factory,
            // and then by DashMediaSource.Factory.
            val dataSourceFactory = m0.m_2(context, analyticsCollector)
            dataSourceFactory.c = transferListener
            val chunkSourceFactory = j0.o_2(dataSourceFactory)
            chunkSourceFactory.d = chunkExtractorFactory
            val factory = DashMediaSource.Factory(chunkSourceFactory, analyticsCollector)
            // When no DRM provider could be built, factory.c keeps whatever value the factory
            // already had.
            if (drmSessionManagerProvider != null) {
                factory.c = drmSessionManagerProvider
            }
            factory.f = dashConfig
            factory.i = manifestParser
            factory.g = config.targetLiveOffsetMs
            dashSourceFactory.dashFactory = factory
            mediaSourceHolder = null
        } else {
            bufferingSource = null
            val mainSource = createMediaSource(
                context,
                analyticsCollector,
                drmSessionManagerProvider,
                transferListener,
                bandwidthMeter,
                eventSubscriptionManager,
                handler,
                asset,
                config2,
                manifestCdnUrls
            )
            // INSERT support takes priority over preloadedAds: preloadedAds is then not used. The
            // main source is wrapped in InsertedAdMediaSource with a tracker given the resume
            // position when there is one.
            mediaSourceHolder = if (adProvider?.getSupportedType() == AdSupportType.INSERT) {
                val startPositionMs =
                    if (resumePosition is ResumeFromPosition) resumePosition.positionMs else -9223372036854775807L
                val tracker = AdInsertionTracker(eventSubscriptionManager, adProvider, startPositionMs, asset.url())
                insertTracker = tracker
                val insertedAdSource = InsertedAdMediaSource(mainSource, asset.url(), adMediaSourceFactory, tracker)
                SingleMediaSourceProvider(insertedAdSource)
            } else {
                val adBreaks = preloadedAds
                if (adBreaks != null) {
                    // Every ad of every break becomes its own source, in break order and with no
                    // manifest URLs, and the main source is appended last. Example: breaks with 2
                    // ads and 1 ad give four sources, with the content at index 3.
                    val sources = ArrayList<H0.a_2>()
                    for (adBreak in adBreaks.breaks) {
                        for (ad in adBreak.ads) {
                            sources.add(
                                createMediaSource(
                                    context,
                                    analyticsCollector,
                                    drmSessionManagerProvider,
                                    transferListener,
                                    bandwidthMeter,
                                    eventSubscriptionManager,
                                    handler,
                                    PreloadedAdAsset(ad.url, adBreak.id, ad),
                                    config2,
                                    emptyList<Any>()
                                )
                            )
                        }
                    }
                    sources.add(mainSource)
                    val provider = MultiMediaSourceProvider(sources)
                    adBreakTracker = PreloadedAdListener(eventSubscriptionManager, adBreaks.callbacks)
                    provider
                } else {
                    SingleMediaSourceProvider(mainSource)
                }
            }
        }
        // Each stays null unless its branch above ran. Later wiring checks both fields to attach
        // ad listeners, and insertAdSource also decides the controller type.
        insertAdSource = insertTracker
        replaceAdSource = adBreakTracker

        val extensions = playerComponentFactory.createExtensions()
        val renderersFactory = createRenderersFactory()
        // Starts as the DASH-only factory; when that is null, a default H0.q_2 with R0.l_2
        // extractors is made for PlayerLoadControl.
        var mediaSourceFactory: H0.C_2? = bufferingSource
        // Each call pairs a named buffer value with another value and that value's name; the
        // figures 500, 5000 and 20000 are the same ones passed to the q0.j_2 constructor below.
        q0.j_2.m("bufferForPlaybackMs", 500, 0, "0")
        q0.j_2.m("bufferForPlaybackAfterRebufferMs", 5000, 0, "0")
        q0.j_2.m("minBufferMs", 5000, 500, "bufferForPlaybackMs")
        q0.j_2.m("minBufferMs", 5000, 5000, "bufferForPlaybackAfterRebufferMs")
        q0.j_2.m("maxBufferMs", 20000, 5000, "minBufferMs")
        val defaultAllocator = N0.k_2(65536, null)
        // Only its allocator field a is used further down, by PlayerLoadControl.
        val loadControl = q0.j_2(defaultAllocator, 5000, 20000, 500, 5000, true)
        if (mediaSourceFactory == null) {
            val defaultDataSourceFactory = m0.m_2(context)
            val extractorsFactory = R0.l_2()
            mediaSourceFactory = H0.q_2(defaultDataSourceFactory, extractorsFactory)
        }
        // PlayerLoadControl gets N0.m_2.k(context), not the bandwidthMeter made by the component
        // factory above.
        val bandwidthMeterSingleton = N0.m_2.k(context)
        val loadCallback = l.e_2(renderersFactory, 12)
        val allocator = loadControl.a
        val looper = handler.looper
        val playerLoadControl = PlayerLoadControl(
            mediaSourceFactory,
            trackSelector,
            bandwidthMeterSingleton,
            loadCallback,
            allocator,
            looper
        )

        // A fresh factory, separate from the one wrapped by l.e_2 above, since
        // createRenderersFactory builds a new instance on each call.
        val playerRenderersFactory = createRenderersFactory()
        val engineOptions = playerComponentFactory.createEngineOptions()
        // bufferingSource is null on the non-DASH-only path, and drmSessionManagerProvider is the
        // same object the sources above were given.
        val playerEngine = PlayerInstance(
            context,
            playerRenderersFactory,
            bufferingSource,
            trackSelector,
            extensions,
            drmSessionManagerProvider,
            transferListener,
            eventSubscriptionManager,
            engineOptions,
            config2,
            playerLoadControl
        )
        val selectionInfo = TrackSelectionInfo(trackSelector)
        // The is-check picks the ABR-aware listener for any CappableTrackSelector, subclasses
        // included; both listener kinds share trackInfoContainer with trackProvider.
        val analyticsListener: PlayerAnalyticsListener = if (trackSelector is CappableTrackSelector) {
            AbrAnalyticsListener(trackInfoContainer, trackSelector)
        } else {
            PlayerAnalyticsListener(trackInfoContainer)
        }
        val player = playerEngine.player
        player.l0(analyticsListener)
        val selectorListener = TrackSelectorListener(trackSelector)
        // selectorListener is registered through both z.a and l0, so it receives the callbacks of
        // each registration.
        player.z.a(selectorListener)
        player.l0(selectorListener)
        player.l0(O0.a_2("$TAG - MainPlayer"))
        player.l0(EventAnalyticsListener(eventSubscriptionManager))

        val adTracker = insertAdSource
        if (adTracker != null) {
            adTracker.player = player
            adTracker.lastContentPositionMs = 0L
            adTracker.lastAdPositionMs = 0L
            player.z.a(adTracker)
        }

        val breakListener = replaceAdSource
        if (breakListener != null) {
            // If the listener is already bound to a player, G0 removes it from that player first,
            // so it does not stay registered on the old one.
            val previousPlayer = breakListener.player
            if (previousPlayer != null) {
                (previousPlayer as q0.A_2).G0(breakListener)
            }
            breakListener.player = player
            player.z.a(breakListener)
        }

        // Dynamic scheduling is on unless disableDynamicScheduling is set; the ad player applies
        // the same rule below.
        player.y.m0 = !config2.disableDynamicScheduling

        val metadataParser = TimedMetadataParser()
        val dashManifestParser = P0.d_2()
        // If the XML parser factory can't be created, construction aborts with a RuntimeException
        // carrying the cause.
        val xmlParserFactory: XmlPullParserFactory = try {
            XmlPullParserFactory.newInstance()
        } catch (e: XmlPullParserException) {
            throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
        }
        dashManifestParser.c = xmlParserFactory
        val stateProvider = playerEngine.stateProvider
        val parsers = arrayListOf<MetadataParser>(metadataParser, AdManifestParser(dashManifestParser, stateProvider))
        // The PSSH parser is added only when a DRM config was given, after the timed metadata
        // parser and the ad manifest parser.
        if (cdnConfig != null) {
            val nilUuid = g0.e_2.a
            parsers.add(PsshParser(nilUuid))
        }
        val metadataParsers = MetadataParsers(parsers)
        // From here on, each ManifestEvent reaches I2.l_2, which holds this engine and the parser
        // list.
        eventSubscriptionManager.subscribe(ManifestEvent::class.java, I2.l_2(this, 14, metadataParsers))

        // Existing children of the container are removed first, so only the new PlayerSurfaceView
        // is left in it.
        val layout = (host as PlayerViewHost).container.findViewById<FrameLayout>(R.id.player_view_container)
        layout.removeAllViews()
        playerEngine.attachView(PlayerSurfaceView(context, layout))

        // On the DASH-only path mediaSourceHolder is already null, so the controller gets no
        // source provider either way.
        val sourceProvider = if (!useMediaSourceFactory) mediaSourceHolder else null
        val startPositionMs = if (resumePosition is ResumeFromPosition) resumePosition.positionMs else timeUnset
        // True only on the INSERT path.
        val hasInsertedAds = insertAdSource != null
        val mainController = MainPlayerController(
            playerEngine,
            eventSubscriptionManager,
            sourceProvider,
            startPositionMs,
            hasInsertedAds,
            resumeState
        )
        // The wrapper is the main controller alone, or it combined with inserted ads or a separate ad player.
        var wrapper: Any = mainController
        primaryListener.delegate = mainController
        // On the INSERT path there is no separate ad player, so secondary is unregistered and the
        // main controller is wrapped together with the tracker.
        if (adTracker != null) {
            eventSubscriptionManager.listeners.remove(secondaryListener)
            wrapper = InsertedAdPlayerController(host, mainController, adTracker)
        } else if (adProvider?.getSupportedType() == AdSupportType.REPLACE) {
            val adTrackSelector = createDataSourceFactory(handler, null)
            val adRenderersFactory = createRenderersFactory()
            val adEngineOptions = playerComponentFactory.createEngineOptions()
            val adPlayerEngine = PlayerInstance(
                context,
                adRenderersFactory,
                adTrackSelector,
                eventSubscriptionManager,
                adEngineOptions,
                config2
            )
            val adLogger = O0.a_2("$TAG - AdPlayer")
            val adPlayer = adPlayerEngine.player
            adPlayer.l0(adLogger)
            adPlayer.y.m0 = !config2.disableDynamicScheduling
            val adSourceProvider = SingleMediaSourceProvider()
            val adController = AdPlayerController(
                adPlayerEngine,
                eventSubscriptionManager,
                adSourceProvider,
                adProvider,
                adMediaSourceFactory
            )
            // Ad player events reach adController through the secondary listener, which stays
            // registered on this path only.
            secondaryListener.delegate = adController
            val viewHost = host as PlayerViewHost
            // With no ad container, both players share the main player view, which is attached to
            // the main controller here; otherwise SeparateViewAdSwitcher is given the host itself.
            val switcher = if (viewHost.adContainer() == null) {
                val sharedSwitcher = SharedViewAdSwitcher(mainController)
                sharedSwitcher.mainController = mainController
                mainController.attachView(viewHost.playerView())
                sharedSwitcher
            } else {
                SeparateViewAdSwitcher(host, mainController, adController)
            }
            // Switching between the main and ad controllers uses config2.adSwitchDelayMs.
            wrapper = DualPlayerController(
                mainController,
                adController,
                switcher,
                config2.adSwitchDelayMs,
                eventSubscriptionManager
            )
        } else {
            // With no ads, secondary is unregistered and the main controller alone is attached to
            // the player view.
            eventSubscriptionManager.listeners.remove(secondaryListener)
            mainController.attachView((host as PlayerViewHost).playerView())
        }
        playerWrapper = wrapper

        // Built last, so that trackProvider and the main selector's selectionInfo are both ready.
        val manager = TrackManager()
        manager.trackProvider = trackProvider
        manager.selectionInfo = selectionInfo
        trackManager = manager
    }

    /**
     * Picks the source builder by the asset's runtime type. resumeState and resumePosition are
     * read from the engine, so init calls this only after resumeState is set.
     */
    fun createMediaSource(
        context: Context,
        httpDataSourceFactory: o0.a_2,
        drmSessionManagerProvider: CustomDrmSessionManagerProvider?,
        transferListener: BandwidthTransferListener,
        bandwidthMeter: D_2,
        eventBus: EventBus,
        handler: Handler,
        asset: PlaybackAsset,
        config: PlayerConfig,
        manifestUrls: List<*>,
    ): H0.a_2 {
        val dashEventHandler = DashEventHandler(eventBus)
        val resumeInfo = resumeState
        val componentFactory = playerComponentFactory
        val manifestPatcher = config.manifestPatcher
        val dashSourceBuilder = DashMediaSourceBuilder(
            context,
            httpDataSourceFactory,
            drmSessionManagerProvider,
            transferListener,
            bandwidthMeter,
            componentFactory,
            eventBus,
            manifestPatcher,
            handler,
            manifestUrls,
            resumeInfo
        )
        val streamSourceFactory = StreamSourceFactory(eventBus, drmSessionManagerProvider, handler)
        val progressiveSourceFactory = ProgressiveSourceFactory(eventBus, drmSessionManagerProvider, handler)
        val downloadSourceFactory =
            DownloadSourceFactory(httpDataSourceFactory, drmSessionManagerProvider, playerComponentFactory, handler)
        val sourceFunctions = MediaSourceFunctions(
            resumePosition,
            dashEventHandler,
            dashSourceBuilder,
            streamSourceFactory,
            progressiveSourceFactory,
            downloadSourceFactory
        )
        // The checks run in this order and the first match wins, so a class matching two of these
        // types takes the earlier branch.
        if (asset is PreloadedAdAsset) {
            return sourceFunctions.forPreloadedAd.invoke(asset) as H0.a_2
        }
        if (asset is StreamAsset) {
            return sourceFunctions.forStream.invoke(asset) as H0.a_2
        }
        if (asset is LocalFileAsset) {
            return sourceFunctions.forLocalFile.invoke(asset) as H0.a_2
        }
        if (asset is ProgressiveAsset) {
            return sourceFunctions.forProgressive.invoke(asset) as H0.a_2
        }
        // Any other PlaybackAsset type is rejected with IllegalArgumentException.
        if (asset !is DownloadedAsset) {
            throw IllegalArgumentException("Media type not supported")
        }
        return sourceFunctions.forDownload.invoke(asset) as H0.a_2
    }

    /**
     * Returns a track selector chosen in priority order: MultiDecoderTrackSelector when
     * decoderInstanceCount > 1, else ObservedTrackSelector when capObserver is set, else
     * CappableTrackSelector. Example: decoderInstanceCount 2 with a capObserver gives the
     * multi-decoder selector, and this call does not add it to capObserver.
     */
    fun createDataSourceFactory(
        mainHandler: Handler,
        asset: PlaybackAsset?,
    ): L0.u_2 {
        val config = config2
        val defaultParameters = defaultTrackSelectorParametersProvider.invoke(context)
        val parametersBuilder = L0.m_2(defaultParameters)
        val parameters = L0.n_2(parametersBuilder)
        val selectionFactory = playerComponentFactory.createTrackSelectionFactory()
        var trackSelectionFactory: w_2 = selectionFactory
        // The callback goes on the unwrapped factory before any bitrate-cap wrapping, so it is set
        // whether or not a cap applies.
        selectionFactory.callback = H0.H_2(mainHandler, 3, this)
        if (asset != null) {
            val bitrateCap = config.bitrateCap
            if (bitrateCap != null) {
                trackSelectionFactory = BitrateCappedSelectionFactory(selectionFactory, asset, bitrateCap)
            }
        }
        if (config.decoderInstanceCount > 1) {
            val selector = MultiDecoderTrackSelector(context, parameters, trackSelectionFactory)
            selector.maxVideoWidth = -1
            selector.maxVideoHeight = -1
            return selector
        }
        val abrSettings = mediaSourceConfig
        val observableCap = capObserver
        if (observableCap != null) {
            val observedSelector = ObservedTrackSelector(context, parameters, trackSelectionFactory, abrSettings)
            // The observed selector is added to observableCap.b, and a task referring to it is
            // queued in pendingTasks.
            observableCap.b.add(observedSelector)
            pendingTasks.add(A5.c_2(this, 19, observedSelector))
            return observedSelector
        }
        return CappableTrackSelector(context, parameters, trackSelectionFactory, abrSettings)
    }

    /**
     * Each call makes a new D0.i_2. preferExtensionRenderers sets its q to 1, and the wrapper also
     * takes decoderInstanceCount and enableDecoderFallback.
     */
    fun createRenderersFactory(): PlayerRenderersFactory {
        val defaultRenderersFactory = D0.i_2(context)
        val config = config2
        if (config.preferExtensionRenderers) {
            defaultRenderersFactory.q = 1
        }
        return PlayerRenderersFactory(
            context,
            eventSubscriptionManager,
            config.decoderInstanceCount,
            config.enableDecoderFallback,
            defaultRenderersFactory
        )
    }
}
