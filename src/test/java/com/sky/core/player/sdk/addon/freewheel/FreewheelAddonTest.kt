package com.sky.core.player.sdk.addon.freewheel

import android.os.Looper
import com.google.gson.JsonParser
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.sdk.addon.AddonFactoryConfiguration
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.addon.AdvertisingStrategyProvider
import com.sky.core.player.sdk.addon.DisplayAddonsConfiguration
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayConfiguration
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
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
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.session.SessionControllerImpl
import stubs.device.DeviceCapabilitiesStandIn
import stubs.freewheel.FreewheelStubServer
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class FreewheelAddonTest {
    private lateinit var sps: SpsStubServer
    private lateinit var adServer: FreewheelStubServer
    private val sessions = mutableListOf<SessionControllerImpl>()

    @Before
    fun setUp() {
        val manifests = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile
        sps = SpsStubServer().start().apply { entitled = true; serveManifests(manifests) }
        adServer = FreewheelStubServer().start()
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
        SpsLibrary.init(InitParams(RuntimeEnvironment.getApplication(), SpsDeviceType.MOBILE, SpsProposition.NOWTV, "GB", SpsProvider.NOWTV, hmac, vault, clock, listOf(capability)))
        SpsLibrary.setClientReady(ClientParams(serverUrl = sps.baseUrl, drmDeviceId = "device-1", protectionType = OvpProtectionType.NONE, isOfflineMode = false))
        SpsLibrary.getApi().setOAuthToken("web-token")
    }

    @After
    fun tearDown() {
        // The sessions (their players and heartbeats) end before the servers stop.
        sessions.forEach { it.stop() }
        shadowOf(Looper.getMainLooper()).idle()
        sps.stop()
        adServer.stop()
    }

    @Test
    fun vodSessionGetsItsBreaksFromFreewheelBeforePlayingAndTracksThemOnce() {
        val controller = play(FreewheelConfiguration(server = adServer.baseUrl, networkId = "169843", profile = "tv", deviceType = "android", flags = "sltp,slcb,"))

        val request = adServer.adRequests.single()
        assertEquals(listOf("vmap1", "169843", "tv", "android", "+sltp+slcb"), listOf("resp", "nw", "prof", "csid", "flag").map { request[it] })
        val breaks = adBreaksOf(controller)
        assertEquals(listOf("169843-tv-preroll" to 0L, "169843-tv-midroll" to 1000L), breaks.map { it.id to it.startTime })

        val manager = controller.addonManager
        repeat(2) { manager.onAdBreakStarted(breaks[0]) }
        manager.onAdStarted(breaks[0].ads.single(), breaks[0])
        waitFor { adServer.trackingCalls.size >= 2 }
        Thread.sleep(200)
        assertEquals(setOf("169843-tv-preroll/breakStart", "169843-tv-ad1/impression"), adServer.trackingCalls.toSet())
        assertEquals(2, adServer.trackingCalls.size)

        // The stub's ad has a firstQuartile URL but no midpoint one: the midpoint tracks nothing.
        val addon = (manager as AddonManagerImpl).addons.filterIsInstance<FreewheelAddon>().single()
        addon.onQuartileReached(Quartile.MID_POINT, breaks[0].ads.single(), breaks[0])
        Thread.sleep(300)
        assertEquals(2, adServer.trackingCalls.size)
        addon.onQuartileReached(Quartile.FIRST_QUARTILE, breaks[0].ads.single(), breaks[0])
        waitFor { adServer.trackingCalls.size >= 3 }
        assertEquals("169843-tv-ad1/firstQuartile", adServer.trackingCalls.last())
        // The break's end tracks its breakEnd URL.
        manager.onAdBreakEnded(breaks[0])
        waitFor { adServer.trackingCalls.size >= 4 }
        assertEquals("169843-tv-preroll/breakEnd", adServer.trackingCalls.last())
    }

    @Test
    fun withNoFlagsConfiguredTheAdRequestCarriesTheDefaultFlags() {
        play(FreewheelConfiguration(server = adServer.baseUrl, networkId = "169843", profile = "tv", deviceType = "android"))

        assertEquals("+sltp+slcb+vicb+qtcb", adServer.adRequests.single()["flag"])
    }

    @Test
    fun adServerRefusalOrSlownessLeavesTheSessionWithoutAdsAndItStillPlays() {
        val controller = play(FreewheelConfiguration(server = adServer.baseUrl, networkId = "", profile = "tv", deviceType = "android"))

        assertEquals(1, adServer.adRequests.size)
        assertEquals(emptyList<Any>(), adBreaksOf(controller))
        assertEquals(PlayerState.FINISHED, controller.status)
        // An answer later than the configured bootstrap timeout is not waited for.
        adServer.answerDelayMs = 2_000
        val slow = play(FreewheelConfiguration(server = adServer.baseUrl, networkId = "169843", profile = "tv", deviceType = "android"), bootstrapTimeout = 300)
        assertEquals(emptyList<Any>(), adBreaksOf(slow))
        assertEquals(PlayerState.FINISHED, slow.status)
    }

    @Test
    fun aPlayoutWhoseAdInstructionsSayNoAdsAsksFreewheelForNone() {
        // The play server's answer gains ad instructions turning both pre-roll and mid-roll ads off.
        val noAds = OkHttpClient.Builder().addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            if (!chain.request().url.encodedPath.startsWith("/video/playouts/")) return@addInterceptor response
            val body = JsonParser.parseString(response.body!!.string()).asJsonObject
            body.add("adInstructions", JsonParser.parseString("""{"dai_PreRollEnabled": "false", "dai_MidRollEnabled": "false"}"""))
            response.newBuilder().body(body.toString().toResponseBody(response.body!!.contentType())).build()
        }.build()
        SpsLibrary.setClientReady(ClientParams(serverUrl = sps.baseUrl, drmDeviceId = "device-1", protectionType = OvpProtectionType.NONE, isOfflineMode = false, okHttpClient = noAds))

        val controller = play(FreewheelConfiguration(server = adServer.baseUrl, networkId = "169843", profile = "tv", deviceType = "android"))

        assertEquals(emptyList<Any>(), adServer.adRequests)
        assertEquals(PlayerState.FINISHED, controller.status)
    }

    @Test
    fun theBreaksPlayInTheContentAtTheirPlacesAreTrackedAndTheContentResumesAfterEach() {
        val events = mutableListOf<String>()
        val controller = play(dashAds, listener = recording(events))

        // The pre-roll before the content, the mid-roll at its second, each break and ad reported as it starts and ends.
        val breaks = events.filter { !it.startsWith("position") && !it.startsWith("adPosition") }
        assertEquals(
            listOf(
                "breaks 169843-tv-preroll@0 169843-tv-midroll@1000",
                "breakStarted 169843-tv-preroll", "adStarted 169843-tv-ad1", "adEnded 169843-tv-ad1 Watched", "breakEnded 169843-tv-preroll",
                "breakStarted 169843-tv-midroll", "adStarted 169843-tv-ad2", "adEnded 169843-tv-ad2 Watched", "breakEnded 169843-tv-midroll",
            ),
            breaks,
        )
        // The content plays on from the mid-roll's place to its end; each ad's place was told while it played.
        val afterMidRoll = events.drop(events.indexOf("breakEnded 169843-tv-midroll")).filter { it.startsWith("position") }
        assertTrue(afterMidRoll.last().removePrefix("position ").toLong() >= 2000)
        assertTrue(afterMidRoll.all { it.removePrefix("position ").toLong() >= 1000 })
        assertTrue(events.any { it.startsWith("adPosition 169843-tv-ad1 ") })
        waitFor { adServer.trackingCalls.size >= 10 }
        Thread.sleep(200)
        // Each break's start and end, each ad's impression and the quartiles its VAST lists, once.
        assertEquals(
            setOf("preroll/breakStart", "ad1/impression", "ad1/firstQuartile", "ad1/complete", "preroll/breakEnd", "midroll/breakStart", "ad2/impression", "ad2/firstQuartile", "ad2/complete", "midroll/breakEnd").map { "169843-tv-$it" }.toSet(),
            adServer.trackingCalls.toSet(),
        )
        assertEquals(10, adServer.trackingCalls.size)
        assertEquals(PlayerState.FINISHED, controller.status)
    }

    @Test
    fun aSeekOverAMidRollNotYetPlayedPlaysItFirstThenTheContentFromTheSeeksPlace() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "six-seconds").apply { mkdirs() }
        File(dir, "six-seconds.mpd").writeText(File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText().replace("PT2S", "PT6S"))
        sps.serveManifests(dir)
        val events = mutableListOf<String>()
        val controller = play(dashAds, contentId = "six-seconds", listener = recording(events), untilEnd = false)
        waitFor { "breakEnded 169843-tv-preroll" in events }

        controller.pause()
        controller.seek(4000)
        controller.play()
        waitFor { controller.status == PlayerState.FINISHED }

        val sinceSeek = events.drop(events.indexOf("breakEnded 169843-tv-preroll") + 1)
        assertEquals(listOf("breakStarted 169843-tv-midroll", "breakEnded 169843-tv-midroll"), sinceSeek.filter { it.startsWith("break") })
        val afterMidRoll = sinceSeek.drop(sinceSeek.indexOf("breakEnded 169843-tv-midroll")).filter { it.startsWith("position") }
        // The content goes on from the seek's place (not the mid-roll's, nor past the seek's).
        assertTrue("$afterMidRoll", afterMidRoll.first().removePrefix("position ").toLong() in 4000L..5000L)
        assertTrue("$afterMidRoll", afterMidRoll.all { it.removePrefix("position ").toLong() >= 4000 })
        assertEquals("position 6000", afterMidRoll.last())
    }

    private val dashAds
        get() = FreewheelConfiguration(server = adServer.baseUrl, networkId = "169843", profile = "tv", deviceType = "android")

    /** Records the ad breaks, ads and positions the player tells. */
    private fun recording(events: MutableList<String>) = object : PlayerEngineItemListener {
        override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
            events += "breaks " + adBreaks.joinToString(" ") { "${it.id}@${it.startTime}" }
        }
        override fun onAdBreakStarted(adBreak: AdBreakData) { events += "breakStarted ${adBreak.id}" }
        override fun onAdBreakEnded(adBreak: AdBreakData) { events += "breakEnded ${adBreak.id}" }
        override fun onAdStarted(adData: AdData, adBreak: AdBreakData) { events += "adStarted ${adData.identifier}" }
        override fun onAdEnded(adData: AdData, adBreak: AdBreakData) { events += "adEnded ${adData.identifier} ${adData.status}" }
        override fun onAdPositionUpdate(adPosition: Long, adBreakPosition: Long, adData: AdData, adBreak: AdBreakData) {
            events += "adPosition ${adData.identifier} $adPosition"
        }
        override fun playbackCurrentTimeChanged(positionInMs: Long) { events += "position $positionInMs" }
    }

    private fun play(
        freewheel: FreewheelConfiguration,
        bootstrapTimeout: Long = AdvertisingConfiguration.DEFAULT_BOOTSTRAP_TIMEOUT_MS,
        contentId: String = "short-clip",
        listener: PlayerEngineItemListener? = null,
        untilEnd: Boolean = true,
    ): SessionControllerImpl {
        val csai = object : AdvertisingStrategyProvider {
            override fun strategyForType(playbackType: PlaybackType) = AdvertisingStrategy.CSAI
        }
        val sdk = CoreSDK(
            RuntimeEnvironment.getApplication(),
            DeviceCapabilitiesStandIn(),
            addonFactoryConfiguration = AddonFactoryConfiguration(
                advertConfiguration = AdvertisingConfiguration(null, if (listener == null) "video/mp4" else "application/dash+xml", csai, freewheelConfiguration = freewheel, bootstrapTimeout = bootstrapTimeout),
                appConfiguration = AppConfiguration(isDebugBuild = true, clientName = "test"),
                displayAddonsConfiguration = DisplayAddonsConfiguration(ExternalDisplayConfiguration(enableDoubleRatePlayback = true), enablePictureInPictureSurfaceView = true),
                eventBoundaryConfiguration = null,
                addonConfigurations = emptyList(),
            ),
        )
        val controller = sdk.createSessionController(OvpSessionItem(contentId, PlaybackType.VOD), SessionOptions(), SessionMetadata(), null).also { sessions += it }
        listener?.let { controller.getOrCreatePlayerEngineItem().addListener(it) }
        controller.start()
        if (untilEnd) waitFor { controller.status == PlayerState.FINISHED || controller.status == PlayerState.ERRORED }
        return controller
    }

    private fun adBreaksOf(controller: SessionControllerImpl) =
        ((controller.addonManager as AddonManagerImpl).adsFetchProgress.value as AddonManager.AdsFetchProgress.Ready).adBreakResponse.adBreaks

    /** Lets the main looper, the player's thread and the servers run until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}
