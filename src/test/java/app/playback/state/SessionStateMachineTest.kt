package app.playback.state

import android.os.Looper
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.sessionController.BufferingTimer
import com.sky.core.player.sdk.time.SystemClock
import com.sky.core.player.sdk.uuid.UUIDService
import com.sky.core.player.sdk.util.ThreadScope
import org.kodein.di.direct
import org.kodein.di.instance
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.error.PlaybackError
import player.session.PlayerListener
import player.session.SessionControllerImpl
import playlistmodel.SessionMode
import stubs.device.DeviceCapabilitiesStandIn
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class SessionStateMachineTest {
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

    @Before
    fun setUp() {
        val manifests = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile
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
    fun aSeekWhilePlayingIsReportedAndPlaybackGoesOn() {
        val controller = start()
        runUntil { controller.status == PlayerState.PLAYING }

        controller.seek(1000)
        runUntil { controller.status == PlayerState.FINISHED }

        val afterSeek = statuses().dropWhile { it != PlayerState.SEEKING }
        assertEquals(PlayerState.SEEKING, afterSeek.first())
        assertEquals(PlayerState.FINISHED, afterSeek.last())
        assertTrue(PlayerState.PLAYING in afterSeek || PlayerState.REBUFFERING in afterSeek)
        controller.stop()
    }

    @Test
    fun bufferingLongerThanTheTimersLimitEndsTheSessionButACancelledTimerDoesNot() {
        val controller = controller()
        fun machineTimingOn(limitMs: Long) = machineTimingOn(controller, limitMs)

        machineTimingOn(200).apply { startBufferingTimer(); cancelBufferingTimer() }
        // Playing while rebuffering cancels the timer too.
        machineTimingOn(200).apply { changeState(RebufferingState(this)); startBufferingTimer(); currentState.onPlayerPlaying() }
        val quietUntil = System.currentTimeMillis() + 500
        runUntil { System.currentTimeMillis() >= quietUntil }
        assertTrue(calls.none { it.first == "playbackError" })
        machineTimingOn(50).startBufferingTimer()
        runUntil { controller.status == PlayerState.ERRORED }

        val errors = calls.filter { it.first == "playbackError" }.map { (it.second.single() as PlaybackError).code }
        assertEquals(listOf("BLC"), errors)
    }

    @Test
    fun aSeekOrRebufferingWhilePlayingStartsTheBufferingTimer() {
        machineTimingOn(controller(), 50).apply { changeState(ActivePlayingState(this)); currentState.onSeek() }
        machineTimingOn(controller(), 50).apply { changeState(ActivePlayingState(this)); currentState.onPlayerRebuffering() }

        runUntil { calls.count { it.first == "playbackError" } == 2 }
        assertEquals(listOf("BLC", "BLC"), calls.filter { it.first == "playbackError" }.map { (it.second.single() as PlaybackError).code })
    }

    private fun controller() = sdk.createSessionController(OvpSessionItem("short-clip", PlaybackType.VOD), SessionOptions(), SessionMetadata(), listener).also { sessions += it }

    private fun start() = controller().also { it.start() }

    /** A state machine for [controller] whose buffering timer runs out after [limitMs]. */
    private fun machineTimingOn(controller: SessionControllerImpl, limitMs: Long) = SessionStateMachine(
        listener, sdk.di.direct.instance<ThreadScope>(),
        BufferingTimer("test", limitMs, CoroutineScope(SupervisorJob() + Dispatchers.Default), lazyOf(SystemClock), lazyOf(UUIDService())), controller,
        {}, controller.addonManager, controller.stateMachine.vstTimer, {}, {}, { 0 }, {}, {}, SessionMode.SINGLE_SESSION, "test",
    )

    private fun statuses() = calls.filter { it.first == "onStreamChanged" }.map { it.second.single() }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; calls: $calls" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}
