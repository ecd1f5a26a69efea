package app.analytics

import android.os.Looper
import android.view.accessibility.CaptioningManager
import com.comcast.helio.api.HelioVideoEngineBuilder
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class NetworkEventTransferListenerTest {
    @Test
    fun eachMediaLoadOfAPlayIsReportedWhenItStartsAndAgainWhenItEndsWithItsBytes() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.cacheDir, "transfers").apply { mkdirs() }
        // The clip's video has no decoder here; its captions (WebVTT), which the player picks as the system's
        // caption setting is on, are what it loads.
        shadowOf(app.getSystemService(CaptioningManager::class.java)).setEnabled(true)
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        File(dir, "short-clip.mpd").writeText(clip.replace("  </Period>", SUBTITLE_SET + "  </Period>"))
        val subtitles = File(dir, "subs-en.vtt").apply { writeText("WEBVTT\n\n00:00.000 --> 00:01.500\nHello\n") }
        val server = SpsStubServer().start().apply { entitled = true; serveManifests(dir) }
        // As the SDK's engine item does: the engine from its builder, listened to before it loads.
        val engine = HelioVideoEngineBuilder(app).build()
        val seen = CopyOnWriteArrayList<NetworkTransferEvent>()
        engine.eventSubscriptionManager.addListener(NetworkTransferEvent::class.java) { seen += it.copy() }
        try {
            engine.load("${server.baseUrl}manifests/short-clip.mpd", null, null, null, false)
            val end = System.currentTimeMillis() + 20_000
            while (seen.count { it.dataSpec.uri.lastPathSegment == subtitles.name } < 2) {
                check(System.currentTimeMillis() < end) { "timed out; seen: $seen" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(5)
            }

            val (started, ended) = seen.filter { it.dataSpec.uri.lastPathSegment == subtitles.name }
            assertNull(started.endTimeStamp)
            assertEquals(0, started.bytesTransferred)
            assertEquals(started.startTimeStamp, ended.startTimeStamp)
            assertTrue(ended.endTimeStamp!! >= ended.startTimeStamp)
            assertEquals(subtitles.length().toInt(), ended.bytesTransferred)
            // The manifest is read before the player's media loads start, not through its bandwidth meter.
            assertTrue(seen.none { it.dataSpec.uri.lastPathSegment == "short-clip.mpd" })
        } finally {
            engine.release()
            server.stop()
        }
    }

    private companion object {
        val SUBTITLE_SET = """    <AdaptationSet contentType="text" mimeType="text/vtt" lang="en">
      <Role schemeIdUri="urn:mpeg:dash:role:2011" value="caption"/>
      <Representation id="s-en" bandwidth="1000"><BaseURL>subs-en.vtt</BaseURL></Representation>
    </AdaptationSet>
"""
    }
}
