package com.fenrario.dortano

import android.content.Context
import com.dortano.core.network.BackendSettings
import com.fenrario.dortano.player.PlayerStates
import com.google.gson.JsonSyntaxException
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.sps.SpsStubServer

/** The TV program's player: the page plays through its interface and hears the player's events. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TvStandIns.PageScripts::class])
class TvPlayerTest {

    @get:Rule
    val tv = TvStandIns()

    private val sps = SpsStubServer().start().apply { entitled = true }

    @After
    fun stopPlayServer() {
        // The screens first (their player stops with them), then the play server, before the rule's stand-ins.
        tv.activities.endAll()
        sps.stop()
    }

    /** The TV program started on the play server stand-in serving [manifests], the page signed in and listening. */
    private fun startPage(manifests: File = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile): com.fenrario.dortano.web.WebInterface {
        tv.context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        sps.serveManifests(manifests)
        val activity = tv.startTv().get()
        tv.loadPage(activity.webView)
        return tv.webInterface(activity).apply {
            setCallback("onNative")
            storeToken("web-token")
            dismissSplashScreen()
            tv.idle()
        }
    }

    private fun events() = TvStandIns.PageScripts.calls("onNative")

    private fun states() = events().filter { it.first == "state" }.map { PlayerStates.entries[it.second.toInt()] }

    private fun waitForEvent(done: (List<Pair<String, String>>) -> Boolean) {
        tv.waitUntil { done(events()) }
        assertTrue("page events: ${events()}", done(events()))
    }

    @Test
    fun thePageLoadsPlaysPausesSeeksAndStopsAndHearsEachStep() {
        val page = startPage(minuteClip())
        page.load("""{"contentId":"minute-clip","playbackType":"VOD"}""")
        waitForEvent { states().lastOrNull() == PlayerStates.Playing }
        assertEquals(listOf("vod"), sps.playouts)
        assertTrue(events().any { it == "duration" to "60.0" })

        page.pause()
        waitForEvent { states().last() == PlayerStates.Paused }
        page.seek(30f)
        waitForEvent { it.any { e -> e == "position" to "30.0" } }
        page.play()
        waitForEvent { states().last() == PlayerStates.Playing }
        page.stop()
        waitForEvent { states().last() == PlayerStates.Stopped }
        // The play server hears the stop on the client's own thread.
        tv.waitUntil { sps.stoppedSessions.isNotEmpty() }
        assertEquals(1, sps.stoppedSessions.size)
    }

    @Test
    fun thePageHearsTheTracksAndPicksAnother() {
        val page = startPage(tracksClip())
        page.load("""{"contentId":"tracks-clip","playbackType":"VOD","autoPlay":false}""")
        waitForEvent { it.any { e -> e.first == "tracks" } }
        val audio = JSONObject(events().last { it.first == "tracks" }.second).getJSONArray("audio")
        val german = (0 until audio.length()).map { audio.getJSONObject(it) }.single { it.getString("language") == "de" }

        page.setAudioTrack("0:${german.getInt("id")}")
        waitForEvent { e -> e.lastOrNull { it.first == "tracks" }?.let { t -> selected(JSONObject(t.second).getJSONArray("audio")) == "de" } == true }
        page.stop()
        waitForEvent { states().last() == PlayerStates.Stopped }
    }

    @Test
    fun thePageTurnsOffTheSubtitlesItPicked() {
        val page = startPage(tracksClip())
        page.load("""{"contentId":"tracks-clip","playbackType":"VOD","autoPlay":false}""")
        waitForEvent { it.any { e -> e.first == "tracks" } }
        val english = JSONObject(events().last { it.first == "tracks" }.second).getJSONArray("text").getJSONObject(0)
        fun subtitles(e: List<Pair<String, String>>) = selected(JSONObject(e.last { it.first == "tracks" }.second).getJSONArray("text"))

        page.setTextTrack("0:${english.getInt("id")}")
        waitForEvent { subtitles(it) == "en" }
        page.disableSubtitles()
        waitForEvent { subtitles(it) == null }
        page.stop()
        waitForEvent { states().last() == PlayerStates.Stopped }
    }

    @Test
    fun aPlayoutThePlayServerRefusesReachesThePageAsItsError() {
        sps.entitled = false
        val page = startPage()
        page.load("""{"contentId":"short-clip","playbackType":"VOD"}""")
        waitForEvent { it.any { e -> e.first == "error" } }
        val error = JSONObject(events().first { it.first == "error" }.second)
        assertEquals("OVP_00024", error.getString("code"))
        assertEquals(PlayerStates.Stopped, states().last())
    }

    @Test
    fun aMalformedPlayoutRectIsThrownBackToThePage() {
        val page = startPage()
        assertThrows(JsonSyntaxException::class.java) { page.setPlayoutRect("""{"x":""") }
        // Nothing was posted that could throw on the main thread.
        tv.idle()
    }

    @Test
    fun aPrefetchedItemPlaysFromThePrefetchCacheUntilEvicted() {
        val page = startPage(minuteClip(withSegments = true))
        page.preFetch(7L, """{"contentId":"minute-clip","playbackType":"VOD"}""")
        // The manifest and the first ten seconds (five segments) are prefetched.
        tv.waitUntil { "seg-v1-5.m4s" in sps.manifestRequests }
        Thread.sleep(500)
        val prefetched = sps.manifestRequests.toList()
        assertTrue("prefetched: $prefetched", prefetched.containsAll(listOf("minute-clip.mpd", "init-v1.mp4") + (1..5).map { "seg-v1-$it.m4s" }))

        // Its play reads them from the prefetch cache: nothing is fetched again.
        page.loadPrefetch(7L, null)
        waitForEvent { states().lastOrNull() == PlayerStates.Playing }
        assertEquals(prefetched, sps.manifestRequests)

        // Evicted, the prefetch cache is emptied and the item comes from the play server again.
        page.stop()
        page.evict(7L)
        tv.waitUntil { File(tv.context.cacheDir, "prefetch").list().isNullOrEmpty() }
        page.load("""{"contentId":"minute-clip","playbackType":"VOD"}""")
        waitForEvent { states().lastOrNull() == PlayerStates.Playing }
        assertEquals(prefetched.count { it == "minute-clip.mpd" } + 1, sps.manifestRequests.count { it == "minute-clip.mpd" })
        page.stop()
        waitForEvent { states().last() == PlayerStates.Stopped }
    }

    private fun selected(tracks: JSONArray): String? =
        (0 until tracks.length()).map { tracks.getJSONObject(it) }.firstOrNull { it.optBoolean("isSelected") }?.getString("language")

    private fun minuteClip(withSegments: Boolean = false): File {
        val dir = File(tv.context.cacheDir, "minute-clip").apply { mkdirs() }
        File(dir, "minute-clip.mpd").writeText(shortClip().replace("PT2S", "PT60S"))
        if (withSegments) (listOf("init-v1.mp4") + (1..30).map { "seg-v1-$it.m4s" }).forEach { File(dir, it).writeBytes(ByteArray(4096) { 2 }) }
        return dir
    }

    private fun tracksClip(): File {
        val dir = File(tv.context.cacheDir, "tracks").apply { mkdirs() }
        val audio = listOf("en", "de").joinToString("") { lang ->
            """    <AdaptationSet contentType="audio" mimeType="audio/mp4" lang="$lang">
      <SegmentTemplate timescale="1000" duration="2000" startNumber="1" initialization="init-${'$'}RepresentationID${'$'}.mp4" media="seg-${'$'}RepresentationID${'$'}-${'$'}Number${'$'}.m4s"/>
      <Representation id="a-$lang" codecs="mp4a.40.2" bandwidth="96000" audioSamplingRate="48000"/>
    </AdaptationSet>
"""
        }
        val text = """    <AdaptationSet contentType="text" mimeType="text/vtt" lang="en">
      <Representation id="s-en" bandwidth="1000"><BaseURL>subs-en.vtt</BaseURL></Representation>
    </AdaptationSet>
"""
        File(dir, "subs-en.vtt").writeText("WEBVTT\n\n00:00.000 --> 00:01.500\nHello\n")
        File(dir, "tracks-clip.mpd").writeText(shortClip().replace("  </Period>", audio + text + "  </Period>"))
        return dir
    }

    private fun shortClip() = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
}
