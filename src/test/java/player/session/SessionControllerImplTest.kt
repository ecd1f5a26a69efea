package player.session

import android.os.Looper
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.addon.common.session.SessionMetadata as AddonSessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import com.sky.core.player.sdk.ui.VideoPlayerView
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import app.analytics.PlayStateChangedEvent
import app.analytics.PlaybackState
import app.track.TrackData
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
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import player.error.PlaybackError
import stubs.device.DeviceCapabilitiesStandIn
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionControllerImplTest {
    private lateinit var server: SpsStubServer
    private lateinit var sdk: CoreSDK
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val listener = Proxy.newProxyInstance(PlayerListener::class.java.classLoader, arrayOf(PlayerListener::class.java)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "recording listener"
            else -> null.also { calls += method.name to args.orEmpty().toList() }
        }
    } as PlayerListener
    private val addonEvents: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private val addonPositions: MutableList<Long> = java.util.Collections.synchronizedList(mutableListOf())
    private val addon = object : Addon {
        override fun name() = "recording"
        override fun initialiseAddon(
            sessionItem: CommonSessionItem,
            sessionOptions: CommonSessionOptions?,
            userMetadata: UserMetadata?,
            sessionMetadata: AddonSessionMetadata,
        ) = true.also { addonEvents += "initialiseAddon ${sessionItem.identifier}" }
        override fun sessionWillStart(assetMetadata: AssetMetadata?) { addonEvents += "sessionWillStart" }
        override fun sessionDidStart(assetMetadata: AssetMetadata?) { addonEvents += "sessionDidStart" }
        override fun nativePlayerReadyToPlay() { addonEvents += "nativePlayerReadyToPlay" }
        override fun nativePlayerWillPlay() { addonEvents += "nativePlayerWillPlay" }
        override fun nativePlayerWillStop() { addonEvents += "nativePlayerWillStop" }
        override fun sessionWillEnd() { addonEvents += "sessionWillEnd" }
        override fun onSessionEndAfterContentFinished() { addonEvents += "onSessionEndAfterContentFinished" }
        override fun onSessionKilled() { addonEvents += "onSessionKilled" }
        override fun onSessionErrored() { addonEvents += "onSessionErrored" }
        override fun nativePlayerDidSeek(positionInMs: Long) { addonEvents += "nativePlayerDidSeek $positionInMs" }
        override fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAIinMillis: Long) { addonPositions += currentTimeInMillis }
    }

    @Before
    fun setUp() {
        val manifests = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile
        server = SpsStubServer().start().apply { entitled = true; serveManifests(manifests) }
        initSps(OvpProtectionType.NONE)
        sdk = CoreSDK(RuntimeEnvironment.getApplication(), DeviceCapabilitiesStandIn(), nativeAddons = listOf(addon))
    }

    /** Sets the play library up for a device whose one playback capability has [protection]. */
    private fun initSps(protection: OvpProtectionType) {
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
        val capability = SpsDevicePlaybackCapabilities(SpsTransport.DASH, protection, SpsVCodec.H264, SpsACodec.AAC, SpsContainer.ISOBMFF)
        val app = RuntimeEnvironment.getApplication()
        SpsLibrary.init(InitParams(app, SpsDeviceType.MOBILE, SpsProposition.NOWTV, "GB", SpsProvider.NOWTV, hmac, vault, clock, listOf(capability)))
        SpsLibrary.setClientReady(ClientParams(serverUrl = server.baseUrl, drmDeviceId = "device-1", protectionType = protection, isOfflineMode = false))
    }

    /** The sessions the test made: each is stopped after it (a stopped one stays as it is). */
    private val sessions = mutableListOf<SessionControllerImpl>()

    @After
    fun tearDown() {
        sessions.forEach { it.stop() }
        shadowOf(Looper.getMainLooper()).idle()
        // The SDK's downloader, whose thread posts to the main looper.
        sdk.di.direct.instance<DownloadTracker>().downloadManager.release()
        server.stop()
    }

    @Test
    fun vodPlaysFromThePlayServerToTheEndAndReportsEachStatus() {
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = start("short-clip")

        runUntil(controller) { it == PlayerState.FINISHED }

        assertEquals(listOf(PlayerState.WAITING_FOR_CONTENT, PlayerState.LOADING, PlayerState.PLAYING, PlayerState.FINISHED), statuses())
        assertEquals("${server.baseUrl}manifests/short-clip.mpd", controller.playoutResponse!!.session.streamUrl)
        assertEquals(listOf("onPlaybackStarted", "onPlaybackEnded"), calls.map { it.first }.filter { it.startsWith("onPlayback") })
        assertEquals(2000L, calls.single { it.first == "onDurationChanged" }.second.single())
        // The state machine timed each startup stage.
        var report: String? = null
        controller.stateMachine.vstTimer.collectMilestones { report = it }
        runUntil(controller) { report != null }
        for (stage in listOf("AddonEvent", "OvpEvent", "AdsSessionEvent", "PlayerInitEvent", "InitialBufferEvent")) {
            assertTrue("$stage in $report", report!!.contains("$stage : "))
        }
        controller.stop()
        assertEquals(listOf(PlayerState.KILLED, PlayerState.STOPPED), statuses().takeLast(2))
        assertEquals(
            listOf(
                "initialiseAddon short-clip", "sessionWillStart", "sessionDidStart", "nativePlayerReadyToPlay", "nativePlayerWillPlay",
                "nativePlayerWillStop", "sessionWillEnd", "onSessionEndAfterContentFinished",
            ),
            addonEvents,
        )
        // Stopped while its add-ons are set up: they hear it was killed once they are.
        addonEvents.clear()
        runUntil(start("short-clip").apply { stop() }) { "onSessionKilled" in addonEvents }
        assertEquals(listOf("initialiseAddon short-clip", "nativePlayerWillStop", "sessionWillEnd", "onSessionKilled"), addonEvents)
    }

    @Test
    fun sessionThatDoesNotAutoPlayWaitsPausedUntilPlayed() {
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = start("short-clip", SessionOptions(autoPlay = false))

        runUntil(controller) { it == PlayerState.PAUSED }
        controller.play()
        runUntil(controller) { it == PlayerState.FINISHED }

        assertEquals(
            listOf(PlayerState.WAITING_FOR_CONTENT, PlayerState.LOADING, PlayerState.PAUSED, PlayerState.PLAYING, PlayerState.FINISHED),
            statuses(),
        )
        assertEquals(listOf("onPlaybackPaused", "onPlaybackStarted", "onPlaybackEnded"), calls.map { it.first }.filter { it.startsWith("onPlayback") })
        controller.stop()
        // Paused before its playout came (the screen left while it loads): it waits paused too.
        val paused = start("short-clip").apply { pause() }
        runUntil(paused) { it == PlayerState.PAUSED || it == PlayerState.PLAYING }
        assertEquals(PlayerState.PAUSED, paused.status)
        paused.stop()
    }

    @Test
    fun playServerRefusalEndsTheSessionAsAnOvpError() {
        val controller = start("short-clip")

        runUntil(controller) { it == PlayerState.ERRORED }

        assertEquals(listOf(PlayerState.WAITING_FOR_CONTENT, PlayerState.ERRORED), statuses())
        val error = calls.single { it.first == "playbackError" }.second.single() as PlaybackError
        assertEquals("NO_TOKENS" to SessionControllerImpl.OVP_ERROR_DOMAIN, error.code to error.domain)
        assertEquals(listOf("initialiseAddon short-clip", "sessionWillStart", "nativePlayerWillStop", "onSessionErrored"), addonEvents)
        // Signed in, but the account's subscription does not cover playback: refused as not entitled.
        server.entitled = false
        SpsLibrary.getApi().setOAuthToken("web-token")
        runUntil(start("short-clip")) { it == PlayerState.ERRORED }
        assertEquals("OVP_00024", (calls.last { it.first == "playbackError" }.second.single() as PlaybackError).code)
    }

    @Test
    fun playKeepsItsHeartbeatWithThePositionUntilStoppedAndARefusedHeartbeatEndsIt() {
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = start("short-clip", SessionOptions(autoPlay = false))
        // A beat sent before the player has told its position carries none.
        runUntil(controller) { server.heartbeats.any { it.second != null } }
        val sessionId = controller.playoutResponse!!.heartbeat!!.url.substringAfterLast('/')

        assertEquals(sessionId to 0L, server.heartbeats.first { it.second != null })
        controller.stop()
        runUntil(controller) { sessionId in server.stoppedSessions }
        // The server ends a stream (refuses its beats): after the misses the playout allows, the session ends in error.
        val refused = start("short-clip", SessionOptions(autoPlay = false))
        runUntil(refused) { server.heartbeats.size > 1 }
        server.stoppedSessions.add(refused.playoutResponse!!.heartbeat!!.url.substringAfterLast('/'))
        runUntil(refused) { it == PlayerState.ERRORED }
        assertEquals("OVP_00118", (calls.last { it.first == "playbackError" }.second.single() as PlaybackError).code)
        refused.stop()
    }

    @Test
    fun streamTheCdnDoesNotHaveIsAPlayerErrorAfterTheWaitForContent() {
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = start("missing-title")

        runUntil(controller) { it == PlayerState.ERRORED }

        assertEquals(listOf(PlayerState.WAITING_FOR_CONTENT, PlayerState.LOADING, PlayerState.ERRORED), statuses())
        val error = calls.single { it.first == "playbackError" }.second.single() as PlaybackError
        assertEquals("ERROR_CODE_IO_BAD_HTTP_STATUS", error.code)
        assertTrue(error.isFatal)
        // The first load and four retries (after 0, 400, 800 and 1200 ms).
        assertEquals(List(5) { "missing-title.mpd" }, server.manifestRequests)
        controller.stop()
        assertEquals(PlayerState.STOPPED, controller.status)
    }

    @Test
    fun playerSpeedAndFrameRateReachTheListenerOnTheMainThreadUntilTheStop() {
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = start("short-clip", SessionOptions(autoPlay = false))
        runUntil(controller) { it == PlayerState.PAUSED }

        // The engine reports on its own thread.
        Thread { controller.playbackSpeedChanged(1500L, 2f); controller.frameRateChanged(25f) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        controller.stop()
        controller.frameRateChanged(50f)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("onPlaybackSpeedChanged" to listOf(1500L, 2f), "frameRateChanged" to listOf(25f)), calls.filter { it.first in setOf("onPlaybackSpeedChanged", "frameRateChanged") })
    }

    @Test
    fun aVolumeSetOnTheSessionComesBackFromThePlayerAsAPercentage() {
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = start("short-clip", SessionOptions(autoPlay = false))
        // Set before the player is made: the player gets it once it is.
        controller.setVolume(0f)
        runUntil(controller) { it == PlayerState.PAUSED }

        controller.setVolume(0.4f)
        runUntil(controller) { calls.any { it.first == "onVolumeChanged" && it.second.single() == 40 } }
        controller.stop()

        assertEquals(listOf(0, 40), calls.filter { it.first == "onVolumeChanged" }.map { it.second.single() })
    }

    @Test
    fun aBufferingAfterThePlayerWasReadyIsARebuffering() {
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = start("short-clip", SessionOptions(autoPlay = false))
        runUntil(controller) { it == PlayerState.PAUSED }
        val engine = (controller.playerEngineItem as PlayerEngineItemImpl).engine!!

        engine.eventSubscriptionManager.emit(PlayStateChangedEvent(null, false, PlaybackState.BUFFERING, PlaybackState.READY))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PlayerState.REBUFFERING, statuses().last())
        assertTrue(calls.any { it.first == "onBufferingStarted" })
        controller.stop()
    }

    @Test
    fun aWidevinePlayoutIsLoadedWithTheWidevineScheme() {
        initSps(OvpProtectionType.WIDEVINE)
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = sdk.createSessionController(OvpSessionItem("short-clip", PlaybackType.VOD), SessionOptions(autoPlay = false), SessionMetadata(), listener).also { sessions += it }
        val view = VideoPlayerView(RuntimeEnvironment.getApplication())
        controller.playerEngineItem.showIn(view)
        controller.start()

        runUntil(controller) { view.videoContainer.childCount > 0 }

        val player = (view.videoContainer.getChildAt(0) as androidx.media3.ui.PlayerView).player!!
        assertEquals(C.WIDEVINE_UUID, player.currentMediaItem!!.localConfiguration!!.drmConfiguration!!.scheme)
        controller.stop()
    }

    @Test
    fun positionWhilePlayingAndTheEndOfASeekReachTheAddonsAndTheListener() {
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = start("short-clip", SessionOptions(autoPlay = false))
        runUntil(controller) { it == PlayerState.PAUSED }

        controller.seek(1000)
        runUntil(controller) { calls.any { it.first == "onSeekCompleted" } }
        controller.play()
        // The clock stands still until playing starts, so the position it starts from is the seek's.
        runUntil(controller, Duration.ZERO) { it == PlayerState.PLAYING }
        runUntil(controller) { it == PlayerState.FINISHED }

        assertEquals(listOf(1000L), calls.filter { it.first == "onSeekCompleted" }.map { it.second.single() })
        assertTrue("nativePlayerDidSeek 1000" in addonEvents)
        // Paused at the start, playing from the seek's position, then at the end of the 2 s clip.
        val positions = calls.filter { it.first == "onPositionChanged" }.map { it.second.single() as Long }
        assertEquals(listOf(0L, 1000L, 2000L), listOf(positions.first(), positions[1], positions.last()))
        assertEquals(positions.sorted(), positions)
        assertEquals(positions, addonPositions.toList())
        controller.stop()
    }

    @Test
    fun audioAndSubtitlePicksReachThePlayersTrackSelection() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "tracks").apply { mkdirs() }
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        File(dir, "tracks-clip.mpd").writeText(clip.replace("  </Period>", AUDIO_AND_TEXT_SETS + "  </Period>"))
        server.serveManifests(dir)
        SpsLibrary.getApi().setOAuthToken("web-token")
        val controller = start("tracks-clip", SessionOptions(autoPlay = false))
        runUntil(controller) { it == PlayerState.PAUSED }
        val engine = (controller.playerEngineItem as PlayerEngineItemImpl).engine!!
        // The app's track id: the hash of the track's group and index.
        fun german(type: Int) = engine.currentTracks.groups.single { it.type == type && it.getTrackFormat(0).language == "de" }.mediaTrackGroup

        controller.selectAudio(TrackData(german(C.TRACK_TYPE_AUDIO), 0).hashCode())
        controller.selectSubtitle(TrackData(german(C.TRACK_TYPE_TEXT), 0).hashCode())
        shadowOf(Looper.getMainLooper()).idle()

        val overrides = engine.trackSelectionParameters.overrides
        assertEquals(TrackSelectionOverride(german(C.TRACK_TYPE_AUDIO), 0), overrides[german(C.TRACK_TYPE_AUDIO)])
        assertEquals(TrackSelectionOverride(german(C.TRACK_TYPE_TEXT), 0), overrides[german(C.TRACK_TYPE_TEXT)])
        assertEquals(2, overrides.size)
        controller.stop()
    }

    private fun start(contentId: String, options: SessionOptions = SessionOptions()) =
        sdk.createSessionController(OvpSessionItem(contentId, PlaybackType.VOD), options, SessionMetadata(), listener).also { sessions += it; it.start() }

    private fun statuses() = calls.filter { it.first == "onStreamChanged" }.map { it.second.single() }

    private companion object {
        val AUDIO_AND_TEXT_SETS = listOf("en", "de").joinToString("") { lang ->
            """    <AdaptationSet contentType="audio" mimeType="audio/mp4" lang="$lang">
      <SegmentTemplate timescale="1000" duration="2000" startNumber="1" initialization="init-${'$'}RepresentationID${'$'}.mp4" media="seg-${'$'}RepresentationID${'$'}-${'$'}Number${'$'}.m4s"/>
      <Representation id="a-$lang" codecs="mp4a.40.2" bandwidth="96000" audioSamplingRate="48000"/>
    </AdaptationSet>
    <AdaptationSet contentType="text" mimeType="text/vtt" lang="$lang">
      <Representation id="s-$lang" bandwidth="1000"><BaseURL>subs-$lang.vtt</BaseURL></Representation>
    </AdaptationSet>
"""
        }
    }

    /** Lets the main looper, the player's thread and the servers run until [done] holds. */
    private fun runUntil(controller: SessionControllerImpl, step: Duration = Duration.ofMillis(10), done: (PlayerState) -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done(controller.status)) {
            check(System.currentTimeMillis() < end) { "timed out in ${controller.status}; calls: $calls" }
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(5)
        }
    }
}
