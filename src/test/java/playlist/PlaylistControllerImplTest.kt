package playlist

import android.os.Looper
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.di.PlayerControllerInjector
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsACodec
import com.sky.sps.api.play.payload.SpsContainer
import com.sky.sps.api.play.payload.SpsDeviceType
import com.sky.sps.api.play.payload.SpsTransport
import com.sky.sps.api.play.payload.SpsVCodec
import com.sky.sps.client.ClientParams
import com.sky.sps.client.InitParams
import com.sky.sps.client.SpsDevicePlaybackCapabilities
import com.sky.sps.client.SpsLibrary
import com.sky.sps.client.SpsProposition
import com.sky.sps.client.SpsProvider
import com.sky.sps.hmac.HmacProvider
import com.sky.sps.time.TimeDataSource
import com.sky.sps.vault.VaultLight
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.session.SessionControllerImpl
import stubs.device.DeviceCapabilitiesStandIn
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class PlaylistControllerImplTest {
    private lateinit var server: SpsStubServer
    private lateinit var injector: PlayerControllerInjector
    private lateinit var sdk: CoreSDK
    private lateinit var view: VideoPlayerView
    private val playlists = mutableListOf<PlaylistControllerImpl>()
    private val first = OvpSessionItem("first-clip", PlaybackType.VOD)
    private val second = OvpSessionItem("second-clip", PlaybackType.VOD)

    @Before
    fun setUp() {
        // Two playable titles: the play server serves /manifests/<content id>.mpd from this folder.
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI())
        val manifests = Files.createTempDirectory("playlist").toFile()
        listOf(first, second).forEach { clip.copyTo(File(manifests, "${it.identifier}.mpd")) }
        server = SpsStubServer().start().apply { entitled = true; serveManifests(manifests) }
        val vault = object : VaultLight {
            private val values = HashMap<String, String?>()
            override fun read(key: String) = values[key]
            override fun write(key: String, value: String?) {
                values[key] = value
            }
        }
        val hmac = object : HmacProvider {
            override val clientName = "test"
            override val clientAppId = "TEST-APP"
            override fun getSignature(payload: String) = payload.hashCode().toString()
        }
        val clock = object : TimeDataSource {
            override fun getUniversalTimeMillis() = System.currentTimeMillis()
        }
        val capability = SpsDevicePlaybackCapabilities(SpsTransport.DASH, OvpProtectionType.NONE, SpsVCodec.H264, SpsACodec.AAC, SpsContainer.ISOBMFF)
        val app = RuntimeEnvironment.getApplication()
        SpsLibrary.init(InitParams(app, SpsDeviceType.MOBILE, SpsProposition.NOWTV, "GB", SpsProvider.NOWTV, hmac, vault, clock, listOf(capability)))
        SpsLibrary.setClientReady(ClientParams(serverUrl = server.baseUrl, drmDeviceId = "device-1", protectionType = OvpProtectionType.NONE, isOfflineMode = false))
        SpsLibrary.getApi().setOAuthToken("web-token")
        sdk = CoreSDK(app, DeviceCapabilitiesStandIn())
        view = VideoPlayerView(app)
        injector = PlayerControllerInjector(sdk.di, view)
    }

    @After
    fun tearDown() {
        // The playlists' sessions stop, then the player they shared (the one the view shows), then the SDK's downloader (its thread posts to the main looper).
        playlists.forEach { it.setPlaylistState(PlaylistState.INACTIVE, it.currentIndex) }
        (view.videoContainer.getChildAt(0) as? androidx.media3.ui.PlayerView)?.player?.release()
        shadowOf(Looper.getMainLooper()).idle()
        sdk.di.direct.instance<DownloadTracker>().downloadManager.release()
        server.stop()
    }

    @Test
    fun activePlaylistPlaysItsItemPreparesTheNextAndPlaysItOnTheSharedPlayer() {
        val playlist = PlaylistControllerImpl(arrayListOf(first, second), SessionOptions(), PlaylistState.ACTIVE, 0, PlaylistSessionManager(), injector).also { playlists += it }

        runUntil { controllerOf(playlist, first)?.status == PlayerState.PLAYING }
        // Once the playing item has started, the next one fetches its playout without playing it.
        runUntil { controllerOf(playlist, second)?.playoutResponse != null }
        assertEquals(PlayerState.WAITING_FOR_CONTENT, controllerOf(playlist, second)!!.status)

        playlist.setPlaylistState(PlaylistState.ACTIVE, 1)

        runUntil { controllerOf(playlist, second)?.status == PlayerState.FINISHED }
        assertEquals(SessionState.ACTIVE, playlist.sessionMap[second]!!.sessionState)
        // The first item stays prepared beside it, off the shared player.
        assertEquals(SessionState.PREPARING, playlist.sessionMap[first]!!.sessionState)
        assertEquals("${server.baseUrl}manifests/second-clip.mpd", controllerOf(playlist, second)!!.playoutResponse!!.session.streamUrl)
    }

    @Test
    fun aPlaylistMadeActiveMovesTheActiveOneToPreparing() {
        val manager = PlaylistSessionManager()
        val active = PlaylistControllerImpl(arrayListOf(first), SessionOptions(), PlaylistState.ACTIVE, 0, manager, injector).also { playlists += it }
        val next = PlaylistControllerImpl(arrayListOf(second), SessionOptions(), PlaylistState.PREPARING, 0, manager, injector).also { playlists += it }
        assertEquals(PlaylistState.ACTIVE, active.playlistState)

        next.setPlaylistState(PlaylistState.ACTIVE, 0)

        assertEquals(PlaylistState.ACTIVE, next.playlistState)
        assertEquals(PlaylistState.PREPARING, active.playlistState)
    }

    @Test
    fun itemThatFailsToPlayIsMarkedErroredAndAnInactivePlaylistHoldsNoSessions() {
        val missing = OvpSessionItem("missing-title", PlaybackType.VOD)
        val playlist = PlaylistControllerImpl(arrayListOf(missing, first), SessionOptions(), PlaylistState.ACTIVE, 0, PlaylistSessionManager(), injector).also { playlists += it }

        runUntil { playlist.sessionMap[missing]!!.sessionState == SessionState.ERRORED }
        assertEquals(ComponentState.ERRORED, playlist.sessionMap[missing]!!.sessionStateInternal)

        playlist.setPlaylistState(PlaylistState.INACTIVE, 0)

        assertEquals(listOf(SessionState.INACTIVE, SessionState.INACTIVE), playlist.sessionItems.map { playlist.sessionMap[it]!!.sessionState })
        assertNull(playlist.sessionMap[missing]!!.components)
    }

    @Test
    fun theCoordinatorIsToldEachItemsOwnState() {
        val manager = PlaylistSessionManager()
        val playlist = PlaylistControllerImpl(arrayListOf(first), SessionOptions(), PlaylistState.INACTIVE, 0, manager, injector).also { playlists += it }

        // The coordinator keeps the reported states to itself.
        val held = PlaylistSessionManager::class.java.getDeclaredField("sessionStates").apply { isAccessible = true }.get(manager) as Map<*, *>
        assertEquals(ComponentState.INACTIVE, (held[playlist] as Map<*, *>)[first])
    }

    @Test
    fun activePlaylistPreparesTheNeighboursOfItsCurrentItem() {
        val manager = PlaylistSessionManager()
        val items = ArrayList<SessionItem>((0..4).map { OvpSessionItem("item-$it", PlaybackType.VOD) })
        val playlist = PlaylistControllerImpl(items, SessionOptions(), PlaylistState.INACTIVE, 0, manager, injector).also { playlists += it }

        assertEquals(setOf(1, 2, 3), manager.preparingRange(playlist, items, 2, PlaylistState.ACTIVE))
        assertEquals(setOf(0, 1), manager.preparingRange(playlist, items, 0, PlaylistState.ACTIVE))
        assertEquals(setOf(2), manager.preparingRange(playlist, items, 2, PlaylistState.PREPARING))
        assertEquals(emptySet<Int>(), manager.preparingRange(playlist, items, 2, PlaylistState.INACTIVE))
    }

    @Test
    fun inactivePlaylistStopsThePlaybackOnItsSharedPlayer() {
        val playlist = PlaylistControllerImpl(arrayListOf(first), SessionOptions(), PlaylistState.ACTIVE, 0, PlaylistSessionManager(), injector).also { playlists += it }
        runUntil { controllerOf(playlist, first)?.status == PlayerState.PLAYING }
        val states = mutableListOf<Any?>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerEngineItemListener::class.java)) { _, method, args ->
            if (method.name == "playbackStateChanged") states += args[0]
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as PlayerEngineItemListener
        controllerOf(playlist, first)!!.getOrCreatePlayerEngineItem().addListener(listener)

        playlist.setPlaylistState(PlaylistState.INACTIVE, 0)
        runUntil { states.isNotEmpty() }

        // The shared player stops with the session, rather than playing the clip on to its end.
        assertEquals(PlayerState.STOPPED, states.first())
    }

    private fun controllerOf(playlist: PlaylistControllerImpl, item: SessionItem) =
        playlist.sessionMap[item]?.components?.controller as SessionControllerImpl?

    /** Lets the main looper, the player's thread and the servers run until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}
