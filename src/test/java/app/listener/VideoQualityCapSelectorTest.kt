package app.listener

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.device.NetworkCallbackAdapter
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.VideoQualityCapEvent
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.SessionMetadata as AddonSessionMetadata
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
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
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import player.session.SessionControllerImpl
import stubs.device.DeviceCapabilitiesStandIn
import stubs.sps.SpsStubServer

/** Video quality caps asked of a session reach its player (media3's track selection). */
@RunWith(RobolectricTestRunner::class)
class VideoQualityCapSelectorTest {
    private lateinit var server: SpsStubServer
    private lateinit var sdk: CoreSDK
    private val requested = mutableListOf<VideoQualityCapEvent>()
    private val applied = mutableListOf<VideoQualityCapEvent>()
    private val addon = object : Addon {
        override fun name() = "caps"
        override fun initialiseAddon(
            sessionItem: CommonSessionItem,
            sessionOptions: CommonSessionOptions?,
            userMetadata: UserMetadata?,
            sessionMetadata: AddonSessionMetadata,
        ) = true
        override fun onVideoQualityCapRequested(videoQualityCapEvent: VideoQualityCapEvent) {
            requested += videoQualityCapEvent
        }
        override fun onVideoQualityCapApplied(videoQualityCapEvent: VideoQualityCapEvent) {
            applied += videoQualityCapEvent
        }
    }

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
        sdk = CoreSDK(app, DeviceCapabilitiesStandIn(), nativeAddons = listOf(addon))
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
    fun theLowestCapOfAllSourcesReachesThePlayer() {
        val controller = startPaused(SessionOptions(autoPlay = false, maxQuality = MaxBitrateCap(3_000_000)))
        assertEquals(3_000_000 to Int.MAX_VALUE, caps(controller))
        assertEquals(listOf(VideoQualityCapEvent("MaxBitrate(3000000)", "User")), requested)

        controller.applyVideoQualityCap(MaxBitrateEvaluator(1_000_000), CapSource.CoordinatedCdn)
        assertEquals(1_000_000 to Int.MAX_VALUE, caps(controller))
        // Withdrawing one source's cap leaves the others in force.
        controller.applyVideoQualityCap(null, CapSource.CoordinatedCdn)
        controller.applyVideoQualityCap(MaxResolution(null, 720), CapSource.CoordinatedCdn)
        assertEquals(3_000_000 to 720, caps(controller))
        assertEquals(VideoQualityCapEvent("None", "CoordinatedCdn"), requested[2])
        // Of two resolution caps, the lower one holds.
        controller.applyVideoQualityCap(MaxResolution(null, 1080), CapSource.MobileThrottling)
        assertEquals(3_000_000 to 720, caps(controller))
        controller.stop()
    }

    @Test
    fun aCapAppliedToThePlayingSessionIsReported() {
        val controller = startPaused(SessionOptions(autoPlay = false))
        controller.applyVideoQualityCap(MaxBitrateEvaluator(1_000_000), CapSource.User)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VideoQualityCapEvent("MaxBitrate(1000000)", "User"), applied.last())
        controller.stop()
    }

    @Test
    fun aUserCapAskedBeforeThePlayoutIsNotOverriddenByTheSessionsMaxQuality() {
        val controller = startPaused(SessionOptions(autoPlay = false, maxQuality = MaxBitrateCap(3_000_000))) {
            it.applyVideoQualityCap(MaxBitrateEvaluator(1_000_000), CapSource.User)
        }
        assertEquals(1_000_000 to Int.MAX_VALUE, caps(controller))
        controller.stop()
    }

    @Test
    fun theCellularLimitHoldsOnlyWhileOnACellularNetwork() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        onNetwork(connectivity, NetworkCapabilities.TRANSPORT_WIFI)
        val controller = startPaused(SessionOptions(autoPlay = false, mobileNetworkThrottleBitrate = 1_500_000))
        assertEquals(Int.MAX_VALUE to Int.MAX_VALUE, caps(controller))

        onNetwork(connectivity, NetworkCapabilities.TRANSPORT_CELLULAR)
        assertEquals(1_500_000 to Int.MAX_VALUE, caps(controller))
        onNetwork(connectivity, NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals(Int.MAX_VALUE to Int.MAX_VALUE, caps(controller))
        controller.stop()
        // A stopped session no longer listens to the network (the downloads' requirements watcher, app-wide, goes on).
        assertEquals(0, shadowOf(connectivity).networkCallbacks.count { it is NetworkCallbackAdapter })
    }

    private fun onNetwork(connectivity: ConnectivityManager, transport: Int) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun caps(controller: SessionControllerImpl): Pair<Int, Int> {
        shadowOf(Looper.getMainLooper()).idle()
        val parameters = (controller.playerEngineItem as PlayerEngineItemImpl).engine!!.trackSelectionParameters
        return parameters.maxVideoBitrate to parameters.maxVideoHeight
    }

    /** A session on the short clip started with [options] (after [beforeStart]) and loaded, paused. */
    private fun startPaused(options: SessionOptions, beforeStart: (SessionControllerImpl) -> Unit = {}): SessionControllerImpl {
        val controller = sdk.createSessionController(OvpSessionItem("short-clip", PlaybackType.VOD), options, SessionMetadata(), null).also { sessions += it }
        beforeStart(controller)
        controller.start()
        val end = System.currentTimeMillis() + 20_000
        while (controller.status != PlayerState.PAUSED) {
            check(System.currentTimeMillis() < end) { "timed out in ${controller.status}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        return controller
    }
}
