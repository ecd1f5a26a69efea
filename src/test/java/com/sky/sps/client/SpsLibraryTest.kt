package com.sky.sps.client

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.sky.sps.api.common.NoPin
import com.sky.sps.api.common.ProviderVariantId
import com.sky.sps.api.common.SpsCommonPlayoutParams
import com.sky.sps.api.heartbeat.SpsHeartbeatExistsException
import com.sky.sps.api.heartbeat.SpsStreamPositionReader
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsACodec
import com.sky.sps.api.play.payload.SpsContainer
import com.sky.sps.api.play.payload.SpsDeviceType
import com.sky.sps.api.play.payload.SpsTransport
import com.sky.sps.api.play.payload.SpsVCodec
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import com.sky.sps.errors.SpsError
import com.sky.sps.hmac.HmacProvider
import com.sky.sps.time.TimeDataSource
import com.sky.sps.vault.VaultLight
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class SpsLibraryTest {
    private lateinit var server: SpsStubServer
    private lateinit var api: SpsLibraryApi

    @Before
    fun setUp() {
        server = SpsStubServer().start().apply { entitled = true }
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
        val capability = SpsDevicePlaybackCapabilities(SpsTransport.DASH, OvpProtectionType.WIDEVINE, SpsVCodec.H264, SpsACodec.AAC, SpsContainer.ISOBMFF)
        SpsLibrary.init(
            InitParams(RuntimeEnvironment.getApplication(), SpsDeviceType.MOBILE, SpsProposition.NOWTV, "GB", SpsProvider.NOWTV, hmac, vault, clock, listOf(capability)),
        )
        SpsLibrary.setClientReady(ClientParams(serverUrl = server.baseUrl, drmDeviceId = "device-1", protectionType = OvpProtectionType.WIDEVINE, isOfflineMode = false))
        api = SpsLibrary.getApi()
    }

    @After
    fun tearDown() {
        api.stopHeartbeatProcess()
        server.stop()
    }

    @Test
    fun vodPlayoutLogsInAndComesBackFromThePlayServer() {
        api.setOAuthToken("web-token")

        val response = playVod("pv-1")

        assertEquals("${server.baseUrl}manifests/pv-1.mpd", response.asset!!.endPoints!!.single().url)
        assertEquals("WIDEVINE", response.protection!!.type)
        assertTrue(response.events!!.heartBeatRefreshUrl.startsWith("${server.baseUrl}video/heartbeats/"))
        assertTrue(api.isOttTokenAvailable())
    }

    @Test
    fun heartbeatsReportThePositionUntilStopped() {
        api.setOAuthToken("web-token")
        val events = playVod("pv-2").events!!
        val session = events.heartBeatRefreshUrl.substringAfterLast('/')
        val reader = object : SpsStreamPositionReader {
            override val streamPosition: Int? = 90_500
        }
        val noStop = object : SpsHeartbeatCallback {
            override fun stopStream(errorCode: String?) = Unit
        }

        api.scheduleHeartbeatProcess(events, reader, null, noStop)
        shadowOf(Looper.getMainLooper()).idleFor(SpsStubServer.HEARTBEAT_PERIOD_MS.toLong(), TimeUnit.MILLISECONDS)
        waitFor { server.heartbeats.isNotEmpty() }
        try {
            api.scheduleHeartbeatProcess(events, reader, null, noStop)
            throw AssertionError("a second heartbeat process was scheduled")
        } catch (expected: SpsHeartbeatExistsException) {
        }
        api.stopHeartbeatProcess()
        waitFor { server.stoppedSessions.isNotEmpty() }

        assertEquals(session to 90L, server.heartbeats.first())
        assertEquals(listOf(session), server.stoppedSessions)
    }

    @Test
    fun forgedOttTokenIsRefusedByTheServer() {
        api.setOAuthToken("web-token")
        playVod("pv-5")
        api.updateOttToken("forged")

        val error = callError<SpsPlayVodResponsePayload> { api.getVodToken(ProviderVariantId("pv-5"), NoPin, null, null, SpsCommonPlayoutParams(), it) }

        assertEquals("OVP_00306", error.statusCode)
    }

    private fun playVod(id: String) =
        call<SpsPlayVodResponsePayload> { api.getVodToken(ProviderVariantId(id), NoPin, null, null, SpsCommonPlayoutParams(), it) }

    private fun <T> call(block: (SpsCallback<T>) -> Unit): T {
        val future = CompletableFuture<T>()
        block(object : SpsCallback<T> {
            override fun onSuccess(payload: T) {
                future.complete(payload)
            }

            override fun onError(errorInfo: SpsError) {
                future.completeExceptionally(AssertionError("SPS error ${errorInfo.statusCode}"))
            }
        })
        return future.get(10, TimeUnit.SECONDS)
    }

    private fun <T> callError(block: (SpsCallback<T>) -> Unit): SpsError {
        val future = CompletableFuture<SpsError>()
        block(object : SpsCallback<T> {
            override fun onSuccess(payload: T) {
                future.completeExceptionally(AssertionError("expected an error"))
            }

            override fun onError(errorInfo: SpsError) {
                future.complete(errorInfo)
            }
        })
        return future.get(10, TimeUnit.SECONDS)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
