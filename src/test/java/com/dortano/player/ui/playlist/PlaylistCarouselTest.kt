package com.dortano.player.ui.playlist

import androidx.lifecycle.ViewModelProvider
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.selnelix.player.playlistCarousel.PlaylistCarouselActivity
import com.sky.core.player.sdk.common.PlayerState
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

        val player = Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivity.createPlaylistIntent(app.context, "collection-home-movie", null)).setup().get()
        val carouselIntent = shadowOf(player).nextStartedActivity
        assertEquals(PlaylistCarouselActivity::class.java.name, carouselIntent.component?.className)
        assertTrue(player.isFinishing)

        val carousel = Robolectric.buildActivity(PlaylistCarouselActivity::class.java, carouselIntent).setup().get()
        val viewModel = ViewModelProvider(carousel)[PlayerViewModel::class.java]
        fun playing(contentId: String) = viewModel.item?.videoMetadata?.contentId == contentId && viewModel.status.value == PlayerState.PLAYING
        app.waitUntil { playing("movie-1") }
        assertTrue(playing("movie-1"))
        // At the end of the first item the carousel moves on to the next and plays it.
        app.waitUntil { playing("movie-2") }
        assertTrue(playing("movie-2"))
        assertEquals(listOf("movie-1.mpd", "movie-2.mpd"), app.sps.manifestRequests.distinct())
    }
}
