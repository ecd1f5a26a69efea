package prefetch

import android.os.Looper
import androidx.media3.datasource.cache.Cache
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.prefetch.PrefetchingComponent
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceCapabilitiesStandIn
import stubs.sps.SpsStubServer

/** The SDK's prefetch as it binds it: a playout's span after the bookmark fetched into the prefetch cache. */
@RunWith(RobolectricTestRunner::class)
class PrefetchingComponentTest {
    private val server = SpsStubServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val di = CoreSDK(app, DeviceCapabilitiesStandIn()).di
    private val results = CopyOnWriteArrayList<PrefetchResult>()
    private val components = mutableListOf<PrefetchingComponent>()

    @After
    fun stopServer() {
        // The prefetches stop (a stopped one stays as it is), then the SDK's downloader (its thread posts to the main looper), then the server.
        components.forEach { it.stop() }
        di.direct.instance<DownloadTracker>().downloadManager.release()
        server.stop()
    }

    private fun start(url: String, bookmarkMs: Long, cacheDurationMs: Long): PrefetchingComponent {
        val playout = PlayoutResponse.fromUrlAndType(listOf(url), PlaybackType.VOD, DrmType.None, null)
        val args = PrefetchingComponentArgs(playout, bookmarkMs, cacheDurationMs, null, capabilities = DeviceCapabilitiesStandIn())
        return di.direct.instance<PrefetchingComponentArgs, PrefetchingComponent>(arg = args).apply { components += this; start(object : SessionState {}, results::add) }
    }

    @Test
    fun aPlayoutThatIsNotDashIsReportedFailed() {
        start("${server.baseUrl}manifests/clip.mp4", 0, 10_000)
        runUntil { results.isNotEmpty() }
        assertEquals("Transport Type: MP4", (results.single() as Failed).exception.message)
    }

    @Test
    fun theSpanAfterTheBookmarkIsFetchedInTheLowestVideoAboveTheFloorAndStopEmptiesTheCache() {
        // 20 s of two-second segments in three video qualities; the prefetch floor is 700 kbps
        val dir = Files.createTempDirectory("prefetch").toFile()
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        val reps = """<Representation id="v2" codecs="avc1.64001f" bandwidth="900000" width="960" height="540" frameRate="25"/>
      <Representation id="v3" codecs="avc1.64001f" bandwidth="1500000" width="1280" height="720" frameRate="25"/>"""
        File(dir, "clip.mpd").writeText(clip.replace("PT2S", "PT20S").replace("</AdaptationSet>", "  $reps\n    </AdaptationSet>"))
        for (rep in listOf("v1", "v2", "v3")) {
            File(dir, "init-$rep.mp4").writeBytes(ByteArray(100))
            for (n in 1..10) File(dir, "seg-$rep-$n.m4s").writeBytes(ByteArray(1000))
        }
        server.serveManifests(dir)
        val url = "${server.baseUrl}manifests/clip.mpd"

        val component = start(url, 4_000, 4_000)
        runUntil { results.isNotEmpty() }
        assertEquals(Completed(PrefetchedItemImpl(url)), results.single())
        val cache = di.direct.instance<Cache>(tag = PREFETCH_CACHE)
        val cached = cache.keys.map { it.removePrefix("${server.baseUrl}manifests/") }.toSet()
        assertEquals(setOf("clip.mpd", "init-v2.mp4", "seg-v2-3.m4s", "seg-v2-4.m4s"), cached)

        component.stop()
        runUntil { cache.keys.isEmpty() && File(app.cacheDir, "prefetch").list().isNullOrEmpty() }
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; results: $results" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}
