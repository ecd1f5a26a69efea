package app.media.dash

import android.net.Uri
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo
import app.analytics.AbstractEventSubscriptionManager
import app.analytics.LoadErrorHandlingEvent
import app.analytics.PlayStartedEvent
import app.player.settings.PlayerComponentFactory
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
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
import java.io.IOException
import java.net.SocketTimeoutException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceCapabilitiesStandIn
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class ErrorRetryPolicyTest {
    private val events = object : AbstractEventSubscriptionManager() {}
    private val policy = ErrorRetryPolicy(object : PlayerComponentFactory {
        override val listener = events
    })
    private val dataSpec = DataSpec(Uri.parse("http://127.0.0.1/title.mpd"))

    @Test
    fun aManifestTheServerDoesNotHaveIsAskedForFiveTimesBeforeThePlayerFails() {
        val server = SpsStubServer().start()
        try {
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
            val controller = CoreSDK(app, DeviceCapabilitiesStandIn())
                .createSessionController(OvpSessionItem("missing-title", PlaybackType.VOD), SessionOptions(), SessionMetadata(), null)

            controller.start()
            val end = System.currentTimeMillis() + 20_000
            while (controller.status != PlayerState.ERRORED) {
                check(System.currentTimeMillis() < end) { "timed out in ${controller.status}" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(5)
            }

            // The first load and four retries (after 0, 400, 800 and 1200 ms).
            assertEquals(List(5) { "missing-title.mpd" }, server.manifestRequests)
            controller.stop()
        } finally {
            server.stop()
        }
    }

    @Test
    fun manifestAndDrmErrorsRetryByTheirOwnRules() {
        val reported = mutableListOf<LoadErrorHandlingEvent>()
        events.addListener(LoadErrorHandlingEvent::class.java) { reported += it }
        val notFound = HttpDataSource.InvalidResponseCodeException(404, "Not Found", null, emptyMap(), dataSpec, ByteArray(0))

        assertEquals(listOf(0L, 400L, 800L, 1200L, C.TIME_UNSET), (1..5).map { policy.getRetryDelayMsFor(info(C.DATA_TYPE_MANIFEST, notFound, it)) })
        assertEquals("404", reported.first().attributes["KeyHttpStatusCode"])
        // A licence request is not retried on an HTTP status, but at once on a socket timeout.
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(info(C.DATA_TYPE_DRM, notFound, 1)))
        assertEquals(0L, policy.getRetryDelayMsFor(info(C.DATA_TYPE_DRM, IOException(SocketTimeoutException()), 3)))
        assertEquals(Int.MAX_VALUE to 3, policy.getMinimumLoadableRetryCount(C.DATA_TYPE_MEDIA) to policy.getMinimumLoadableRetryCount(C.DATA_TYPE_DRM))
    }

    @Test
    fun mediaSocketTimeoutsAreRetriedOnlyOncePlaybackHasStarted() {
        val timeout = HttpDataSource.HttpDataSourceException(
            SocketTimeoutException(), dataSpec, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, HttpDataSource.HttpDataSourceException.TYPE_READ,
        )
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(info(C.DATA_TYPE_MEDIA, timeout, 2)))

        events.emit(PlayStartedEvent(null))

        assertEquals(400L, policy.getRetryDelayMsFor(info(C.DATA_TYPE_MEDIA, timeout, 2)))
        // Past the default policy's retry count for media, the load fails.
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(info(C.DATA_TYPE_MEDIA, timeout, 4)))
    }

    private fun info(dataType: Int, exception: IOException, errorCount: Int) =
        LoadErrorInfo(LoadEventInfo(1, dataSpec, 0), MediaLoadData(dataType), exception, errorCount)
}
