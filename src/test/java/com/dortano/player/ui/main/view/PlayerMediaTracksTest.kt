package com.dortano.player.ui.main.view

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.ui.VideoPlayerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PlayerMediaTracksTest {

    @get:Rule
    val app = PlayerStandIns()
    private val context = app.context

    private fun waitUntil(done: () -> Boolean) = app.waitUntil(done)

    private fun tap(view: View) {
        val (x, y) = view.width / 2f to view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The text a Compose row shows. */
    private fun texts(view: View): String = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.joinToString { it.text }

    private fun nodes(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun tracksButtonShowsTheSessionsTracksAndAPickedAudioTrackPlays() {
        // The test clip with an English and a German audio and subtitle track each.
        val manifests = File(context.cacheDir, "tracks").apply { mkdirs() }
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        File(manifests, "tracks-clip.mpd").writeText(clip.replace("  </Period>", AUDIO_AND_TEXT_SETS + "  </Period>"))
        app.startApp(manifests)

        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "tracks-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)
        val player = app.activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, item)).setup().get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        val button = player.requireViewById<View>(R.id.playerMediaTracksButton)
        val drawer = player.requireViewById<ViewGroup>(R.id.playerMediaTracksDrawer)
        waitUntil { viewModel.status.value == PlayerState.PLAYING && drawer.childCount == 4 }
        player.requireViewById<View>(R.id.playerResumePauseButton).performClick()
        // Described from the start, before the first tap.
        assertEquals("Audio and subtitles", button.contentDescription)

        button.performClick()
        assertTrue(button.isSelected)
        assertTrue(drawer.isShown)
        // Audio tracks first (English, German), then the subtitle tracks.
        waitUntil { drawer.getChildAt(1).width > 0 }
        // A subtitle row is named by its track's manifest label (the German one has one), else its language.
        assertEquals(listOf("en", "Deutsch"), (2..3).map { texts(drawer.getChildAt(it)) })
        tap(drawer.getChildAt(1))
        waitUntil { !drawer.isShown }

        // The player the screen's picture shows.
        val engine = (player.requireViewById<VideoPlayerView>(R.id.videoPlayer).videoContainer.getChildAt(0) as androidx.media3.ui.PlayerView).player!!
        val german = engine.currentTracks.groups.single { it.type == C.TRACK_TYPE_AUDIO && it.getTrackFormat(0).language == "de" }.mediaTrackGroup
        assertEquals(TrackSelectionOverride(german, 0), engine.trackSelectionParameters.overrides[german])
        assertFalse(button.isSelected)

        // A subtitle row picked the same way shows that track's subtitles (German, the last row).
        button.performClick()
        waitUntil { drawer.getChildAt(3).width > 0 }
        tap(drawer.getChildAt(3))
        waitUntil { !drawer.isShown }
        val germanText = engine.currentTracks.groups.single { it.type == C.TRACK_TYPE_TEXT && it.getTrackFormat(0).language == "de" }.mediaTrackGroup
        waitUntil { engine.trackSelectionParameters.overrides[germanText] != null }
        assertEquals(TrackSelectionOverride(germanText, 0), engine.trackSelectionParameters.overrides[germanText])
    }

    @Test
    fun aPickedSubtitleTrackIsKeptWhenTheStreamGoesOnToItsNextPeriod() {
        // Two periods of ten seconds, each with its own English and German WebVTT subtitle tracks.
        val manifests = File(context.cacheDir, "periods").apply { mkdirs() }
        File(manifests, "periods-clip.mpd").writeText(
            """<?xml version="1.0" encoding="UTF-8"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT20S" minBufferTime="PT1S" profiles="urn:mpeg:dash:profile:isoff-live:2011">
${(0..1).joinToString("") { period(it) }}</MPD>""",
        )
        app.startApp(manifests)
        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "periods-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)
        val player = app.activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, item)).setup().get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        val drawer = player.requireViewById<ViewGroup>(R.id.playerMediaTracksDrawer)
        waitUntil { viewModel.status.value == PlayerState.PLAYING && drawer.childCount == 2 }
        player.requireViewById<View>(R.id.playerMediaTracksButton).performClick()
        waitUntil { drawer.getChildAt(1).width > 0 }
        tap(drawer.getChildAt(1))
        waitUntil { viewModel.tracks.value.second.any { it.language == "de" && it.isSelected } }
        val firstPeriodTracks = viewModel.tracks.value.second.map { it.id }

        // Ten seconds on is the second period: its own German track shows.
        player.requireViewById<View>(R.id.playerFastForwardButton).performClick()
        waitUntil { viewModel.tracks.value.second.none { it.id in firstPeriodTracks } && viewModel.tracks.value.second.any { it.isSelected } }
        assertEquals(listOf("de"), viewModel.tracks.value.second.filter { it.isSelected }.map { it.language })
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-land")
    fun inPhoneLandscapeTheLastOfManySubtitleRowsScrollsIntoViewAndIsPicked() {
        // Seven audio and four subtitle tracks: more rows than the drawer has height for.
        val manifests = File(context.cacheDir, "many").apply { mkdirs() }
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        val sets = audioAndTextSets(listOf("en", "de", "fr", "es", "it", "nl", "pl"), texts = 4)
        File(manifests, "many-clip.mpd").writeText(clip.replace("  </Period>", sets + "  </Period>"))
        app.startApp(manifests)
        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "many-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)
        val player = app.activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, item)).setup().get()
        val drawer = player.requireViewById<ViewGroup>(R.id.playerMediaTracksDrawer)
        waitUntil { drawer.childCount == 11 }
        player.requireViewById<View>(R.id.playerMediaTracksButton).performClick()
        waitUntil { drawer.getChildAt(0).height > 0 }

        // A swipe up over the drawer brings the last subtitle row (Spanish) on screen, where a tap picks it.
        val screen = player.window.decorView
        val last = drawer.getChildAt(10)
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { (x, y) -> x + view.width / 2f to y + view.height / 2f }
        fun touch(action: Int, x: Float, y: Float, time: Long) = screen.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0))
        val (x, y) = at(drawer.getChildAt(4))
        touch(MotionEvent.ACTION_DOWN, x, y, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, x, y - it * 40, it * 20L) }
        touch(MotionEvent.ACTION_UP, x, y - 400, 220)
        waitUntil { last.height > 0 && at(last).second < screen.height - last.height }
        assertEquals("es", texts(last))
        val (lx, ly) = at(last)
        touch(MotionEvent.ACTION_DOWN, lx, ly, 1000)
        touch(MotionEvent.ACTION_UP, lx, ly, 1050)
        waitUntil { "subs-es.vtt" in app.sps.manifestRequests }
        assertTrue("subs-es.vtt" in app.sps.manifestRequests)
        assertFalse(drawer.isShown)
    }

    private companion object {
        fun period(n: Int) = """  <Period id="$n" start="PT${n * 10}S" duration="PT10S">
    <AdaptationSet id="${n * 10}" contentType="video" mimeType="video/mp4">
      <SegmentTemplate timescale="1000" duration="2000" startNumber="1" initialization="init-${'$'}RepresentationID${'$'}.mp4" media="seg-${'$'}RepresentationID${'$'}-${'$'}Number${'$'}.m4s"/>
      <Representation id="v$n" codecs="avc1.64001f" bandwidth="500000" width="640" height="360" frameRate="25"/>
    </AdaptationSet>
${listOf("en", "de").joinToString("") { lang -> """    <AdaptationSet contentType="text" mimeType="text/vtt" lang="$lang">
      <Representation id="s-$lang-$n" bandwidth="1000"><BaseURL>subs-$lang.vtt</BaseURL></Representation>
    </AdaptationSet>
""" }}  </Period>
"""

        /** An audio track for each of [langs], and a subtitle track for each of the first [texts]. */
        fun audioAndTextSets(langs: List<String>, texts: Int = langs.size) = langs.withIndex().joinToString("") { (i, lang) ->
            """    <AdaptationSet contentType="audio" mimeType="audio/mp4" lang="$lang">
      <SegmentTemplate timescale="1000" duration="2000" startNumber="1" initialization="init-${'$'}RepresentationID${'$'}.mp4" media="seg-${'$'}RepresentationID${'$'}-${'$'}Number${'$'}.m4s"/>
      <Representation id="a-$lang" codecs="mp4a.40.2" bandwidth="96000" audioSamplingRate="48000"/>
    </AdaptationSet>
""" + if (i >= texts) "" else """    <AdaptationSet contentType="text" mimeType="text/vtt" lang="$lang">${if (lang == "de") "<Label>Deutsch</Label>" else ""}
      <Representation id="s-$lang" bandwidth="1000"><BaseURL>subs-$lang.vtt</BaseURL></Representation>
    </AdaptationSet>
"""
        }

        val AUDIO_AND_TEXT_SETS = audioAndTextSets(listOf("en", "de"))
    }
}
