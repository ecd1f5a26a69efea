package com.dortano.player.ui.playlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.fenrario.dortano.R
import com.selnelix.player.playlistCarousel.PlaylistCarouselActivity
import com.sky.core.player.sdk.common.PlayerState
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.SearchHandler

@RunWith(RobolectricTestRunner::class)
class PlaylistCarouselTest {

    @get:Rule
    val app = PlayerStandIns()

    @Test
    fun aPlaylistIntentOpensTheCarouselWhichPlaysItsItemsOneAfterTheOther() {
        // The backend's movies collection: "movie-1" and "movie-2", each the two-second test clip.
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        val manifests = File(app.context.cacheDir, "playlist").apply { mkdirs() }
        listOf("movie-1", "movie-2").forEach { File(manifests, "$it.mpd").writeText(clip) }
        app.startApp(manifests)

        val player = app.activities.build(PlayerActivity::class.java, PlayerActivity.createPlaylistIntent(app.context, "collection-home-movie", null)).setup().get()
        val carouselIntent = shadowOf(player).nextStartedActivity
        assertEquals(PlaylistCarouselActivity::class.java.name, carouselIntent.component?.className)
        assertTrue(player.isFinishing)

        val carousel = app.activities.build(PlaylistCarouselActivity::class.java, carouselIntent).setup().get()
        val viewModel = ViewModelProvider(carousel)[PlayerViewModel::class.java]
        fun playing(contentId: String) = viewModel.item?.videoMetadata?.contentId == contentId && viewModel.status.value == PlayerState.PLAYING
        app.waitUntil { playing("movie-1") }
        assertTrue(playing("movie-1"))
        // At the end of the first item the carousel moves on to the next and plays it.
        app.waitUntil { playing("movie-2") }
        assertTrue(playing("movie-2"))
        assertEquals(listOf("movie-1.mpd", "movie-2.mpd"), app.sps.manifestRequests.distinct())
    }

    @Test
    fun aMiddleItemThatEndsIsFollowedByTheNextOne() {
        app.backend.catalogue += SearchHandler.Item("movie-3", "Evening Tide", "MOVIE", "/movies/evening-tide")
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        val manifests = File(app.context.cacheDir, "three-playlist").apply { mkdirs() }
        listOf("movie-1", "movie-2", "movie-3").forEach { File(manifests, "$it.mpd").writeText(clip) }
        app.startApp(manifests)
        val player = app.activities.build(PlayerActivity::class.java, PlayerActivity.createPlaylistIntent(app.context, "collection-home-movie", null)).setup().get()
        val carousel = app.activities.build(PlaylistCarouselActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        val viewModel = ViewModelProvider(carousel)[PlayerViewModel::class.java]
        fun playing(contentId: String) = viewModel.item?.videoMetadata?.contentId == contentId && viewModel.status.value == PlayerState.PLAYING
        app.waitUntil { playing("movie-2") }
        // The second of three items ends: the carousel moves on to the third.
        app.waitUntil { playing("movie-3") }
        assertTrue(playing("movie-3"))
    }

    @Test
    fun theCarouselStopsListeningToTheRemotesKeysWhenItCloses() {
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        val manifests = File(app.context.cacheDir, "keys-playlist").apply { mkdirs() }
        listOf("movie-1", "movie-2").forEach { File(manifests, "$it.mpd").writeText(clip) }
        app.startApp(manifests)
        val player = app.activities.build(PlayerActivity::class.java, PlayerActivity.createPlaylistIntent(app.context, "collection-home-movie", null)).setup().get()
        val controller = app.activities.build(PlaylistCarouselActivity::class.java, shadowOf(player).nextStartedActivity).setup()
        // The key actions the activity's keys send, which the carousel's screen listens to.
        val repository = ReflectionHelpers.getField<Any>(controller.get().onKeyDownUseCase, "repository")
        val keyActions = ReflectionHelpers.getField<MutableSharedFlow<*>>(repository, "actions")
        app.waitUntil { keyActions.subscriptionCount.value == 1 }
        assertEquals(1, keyActions.subscriptionCount.value)

        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, keyActions.subscriptionCount.value)
    }

    @Test
    fun theTracksPanelShowsThreeAudioTracksAndASeeMoreThatShowsTheRest() {
        // The movies collection's items: the test clip made a minute long, with five audio tracks.
        val audios = listOf("en", "de", "fr", "es", "it").joinToString("") { lang ->
            """<AdaptationSet contentType="audio" mimeType="audio/mp4" lang="$lang"><SegmentTemplate timescale="1000" duration="2000" startNumber="1" """ +
                """initialization="init-${'$'}RepresentationID${'$'}.mp4" media="seg-${'$'}RepresentationID${'$'}-${'$'}Number${'$'}.m4s"/>""" +
                """<Representation id="a-$lang" codecs="mp4a.40.2" bandwidth="96000" audioSamplingRate="48000"/></AdaptationSet>"""
        }
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
            .replace("PT2S", "PT60S").replace("  </Period>", "$audios</Period>")
        val manifests = File(app.context.cacheDir, "tracks-playlist").apply { mkdirs() }
        listOf("movie-1", "movie-2").forEach { File(manifests, "$it.mpd").writeText(clip) }
        app.startApp(manifests)
        val player = app.activities.build(PlayerActivity::class.java, PlayerActivity.createPlaylistIntent(app.context, "collection-home-movie", null)).setup().get()
        val carousel = app.activities.build(PlaylistCarouselActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        val row = carousel.requireViewById<RecyclerView>(R.id.rvAudios)
        fun names() = (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }

        carousel.requireViewById<View>(R.id.btnMediaTracks).performClick()
        app.waitUntil { names().size == 4 }
        assertEquals(listOf("en", "de", "fr", "See more"), names())
        row.getChildAt(3).performClick()
        app.waitUntil { names().size == 5 }
        assertEquals(listOf("en", "de", "fr", "es", "it"), names())
    }
}
