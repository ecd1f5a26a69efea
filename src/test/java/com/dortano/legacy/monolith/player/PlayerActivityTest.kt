package com.dortano.legacy.monolith.player

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.deeplink.DeeplinkActivity
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.hud.HudView
import com.dortano.player.ui.hud.linear.LinearHud
import com.dortano.player.ui.hud.sle.SleHud
import com.dortano.player.ui.hud.vod.VodHud
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import com.selnelix.player.PlayerNavigationParams
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.ui.VideoSizeMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @get:Rule
    val app = PlayerStandIns()
    private val context = app.context
    private val sps = app.sps
    private val activities = StartedActivities()

    /** The screens end before the rule stops the stand-ins. */
    @After
    fun tearDown() = activities.endAll()

    private fun waitUntil(done: () -> Boolean) = app.waitUntil(done)

    private val shortClip = CoreSessionItem(VideoMetaData(classification = "", contentId = "short-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)

    /** Opens the player on the short clip, as a PDP's play does. */
    private fun openShortClip() = activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, shortClip)).setup()

    @Test
    fun playerStartedWithItsIntentShowsItsPictureUnderTheHudAndPlaysItToTheEndAndCloses() {
        app.startApp()
        val params = PlayerNavigationParams.Play(VideoMetaData(classification = "", contentId = "short-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)

        val screen = activities.build(
            PlayerActivity::class.java,
            PlayerActivity.createIntent(context, CoreSessionItem(params.videoMetadata, params.playbackOrigin)),
        ).setup()
        val player = screen.get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        val playerView = player.requireViewById<ViewGroup>(R.id.playerView)
        val video = playerView.requireViewById<VideoPlayerView>(R.id.videoPlayer)
        waitUntil { viewModel.status.value == PlayerState.PLAYING }

        // The session's picture plays in the video view, under the HUD of a VOD item; upright, the video is 16:9 over the width.
        assertEquals(1, video.videoContainer.childCount)
        assertTrue((video.videoContainer.getChildAt(0) as PlayerView).player!!.isPlaying)
        assertEquals(listOf(VodHud::class.java), playerView.children.filter { it !== video }.map { it.javaClass }.toList())
        assertEquals(VideoSizeMode.FIT_WIDTH, video.videoSizeMode)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, (video.videoContainer.getChildAt(0) as PlayerView).resizeMode)
        assertEquals("16:9", (video.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        // On a phone the video plays in landscape, either way up.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)
        // The statuses on the way (WAITING_FOR_CONTENT, LOADING) may pass during setup(); SessionControllerImplTest checks them.
        waitUntil { viewModel.status.value == PlayerState.FINISHED && player.isFinishing }

        assertTrue(player.isFinishing)
        assertEquals(listOf("short-clip.mpd"), sps.manifestRequests.distinct())
        assertEquals(2000, player.requireViewById<android.widget.SeekBar>(R.id.playerScrubBar).max)
        screen.pause().stop().destroy()
        assertEquals(0, video.videoContainer.childCount)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun onATabletThePlayerFollowsTheDeviceInEveryOrientation() {
        app.startApp()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, openShortClip().get().requestedOrientation)
    }

    @Test
    fun leavingThePlayingScreenPausesItsPlaybackAndComingBackPlaysOn() {
        app.startApp()
        val screen = openShortClip()
        val viewModel = ViewModelProvider(screen.get())[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.PLAYING }
        // Paused and played again with the screen's button, it still plays on when the user comes back.
        val resumePause = screen.get().requireViewById<View>(R.id.playerResumePauseButton)
        resumePause.performClick()
        waitUntil { viewModel.status.value == PlayerState.PAUSED }
        resumePause.performClick()
        waitUntil { viewModel.status.value == PlayerState.PLAYING }

        screen.pause().stop()
        waitUntil { viewModel.status.value != PlayerState.PLAYING }
        assertEquals(PlayerState.PAUSED, viewModel.status.value)
        screen.restart().start().resume()
        waitUntil { viewModel.status.value == PlayerState.PLAYING }
        assertEquals(PlayerState.PLAYING, viewModel.status.value)
    }

    @Test
    fun leavingTheScreenWhileItLoadsHoldsThePlaybackUntilTheScreenComesBack() {
        app.startApp()
        val screen = openShortClip()
        val viewModel = ViewModelProvider(screen.get())[PlayerViewModel::class.java]
        assertNotEquals(PlayerState.PLAYING, viewModel.status.value)

        screen.pause().stop()
        waitUntil { viewModel.status.value == PlayerState.PAUSED }
        screen.restart().start().resume()
        waitUntil { viewModel.status.value == PlayerState.PLAYING }

        assertEquals(PlayerState.PLAYING, viewModel.status.value)
    }

    /** The intents [link] starts once the app has started for it, latest first. */
    private fun openLink(link: String): List<Intent> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, DeeplinkActivity::class.java)
        val deeplink = activities.build(DeeplinkActivity::class.java, intent).setup().get()
        val startup = shadowOf(deeplink).nextStartedActivityForResult
        shadowOf(deeplink).receiveResult(startup.intent, Activity.RESULT_FIRST_USER, null)
        return listOf(shadowOf(deeplink).nextStartedActivity, shadowOf(deeplink).nextStartedActivity)
    }

    @Test
    fun aPlaybackLinkPlaysItsVideoInThePlayerOverTheMainScreen() {
        app.startApp()
        val (player, main) = openLink("https://www.example.com/watch/playback/vod/short-clip")

        assertEquals(listOf(PlayerActivity::class.java.name, MainActivity::class.java.name), listOf(player, main).map { it.component?.className })
        val viewModel = ViewModelProvider(activities.build(PlayerActivity::class.java, player).setup().get())[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.PLAYING }
        assertEquals(PlayerState.PLAYING, viewModel.status.value)
        assertEquals(listOf("short-clip.mpd"), sps.manifestRequests.distinct())
    }

    @Test
    fun anAppsPlayLinkAndAWebTrailerLinkPlayTheVariantTheyName() {
        app.startApp()
        // The app link names it by its pvid, the trailer link before its slug.
        for (link in listOf("dortano://deeplink?action=PLAY&pvid=short-clip", "https://www.example.com/watch/playback/preview/short-clip/the-trailer")) {
            sps.manifestRequests.clear()
            val player = activities.build(PlayerActivity::class.java, openLink(link).first()).setup()
            val viewModel = ViewModelProvider(player.get())[PlayerViewModel::class.java]
            waitUntil { viewModel.status.value == PlayerState.PLAYING }
            assertEquals(link, listOf("short-clip.mpd"), sps.manifestRequests.distinct())
            player.pause().stop().destroy()
        }
    }

    @Test
    fun aLiveChannelsLinkAndALiveEventsLinkPlayAsLiveUnderTheirHuds() {
        app.startApp()
        // A live link names its channel by its service key; an event link its live event's variant.
        listOf("live" to LinearHud::class.java, "event" to SleHud::class.java).forEach { (kind, hud) ->
            val screen = activities.build(PlayerActivity::class.java, openLink("https://www.example.com/watch/playback/$kind/short-clip").first()).setup()
            val viewModel = ViewModelProvider(screen.get())[PlayerViewModel::class.java]
            waitUntil { viewModel.status.value == PlayerState.PLAYING }
            assertEquals(PlayerState.PLAYING, viewModel.status.value)
            assertEquals(listOf(hud), screen.get().requireViewById<ViewGroup>(R.id.playerView).children.filterIsInstance<HudView>().map { it.javaClass }.toList())
            screen.pause().stop().destroy()
        }
        assertEquals(listOf("live", "event"), sps.playouts)
    }

    @Test
    fun aRecreatedScreenShowsThePictureOfTheSessionThatPlaysOn() {
        app.startApp()
        val screen = openShortClip()
        val session = ViewModelProvider(screen.get())[PlayerViewModel::class.java].apply { waitUntil { status.value == PlayerState.PLAYING } }.session

        // A change the screen does not take itself (a keyboard connected, the dark theme) recreates it.
        screen.recreate()

        val video = screen.get().requireViewById<VideoPlayerView>(R.id.videoPlayer)
        assertSame(session, ViewModelProvider(screen.get())[PlayerViewModel::class.java].session)
        assertEquals(1, video.videoContainer.childCount)
        assertTrue((video.videoContainer.getChildAt(0) as PlayerView).player!!.isPlaying)
    }

    @Test
    fun playerOpenedBeforeTheAppsStartupClosesAndRestartsTheApp() {
        val player = openShortClip().get()

        assertTrue(player.isFinishing)
        assertNull(player.supportFragmentManager.findFragmentById(R.id.fragmentContainer))
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, shadowOf(context).nextStartedActivity.component)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
