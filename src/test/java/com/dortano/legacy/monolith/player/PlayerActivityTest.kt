package com.dortano.legacy.monolith.player

import android.content.Context
import android.os.Looper
import android.os.Process
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.hud.vod.VodHud
import com.fenrario.dortano.R
import com.selnelix.player.PlayerNavigationParams
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.ui.VideoSizeMode
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import stubs.backend.BackendStubServer
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    private val backend = BackendStubServer().start()
    private val sps = SpsStubServer().start().apply { entitled = true }
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        backend.stop()
        sps.stop()
    }

    /** Lets the main looper and the other threads run until [done] (twenty seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** The app started as a user starts it (startup done), its SPS setting on the SPS stand-in. */
    private fun startApp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, backend.baseUrl).putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        sps.serveManifests(File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile)
        // The signed-in user's web token, where the app's SPS client keeps it (its vault, client "android").
        context.getSharedPreferences("sps_vault", Context.MODE_PRIVATE).edit().putString("android_WEB_TOKEN", "web-token").commit()
    }

    @Test
    fun playerStartedWithItsIntentShowsItsPictureUnderTheHudAndPlaysItToTheEndAndCloses() {
        startApp()
        val params = PlayerNavigationParams.Play(VideoMetaData(classification = "", contentId = "short-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)

        val screen = Robolectric.buildActivity(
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
        assertEquals("16:9", (video.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        // The statuses on the way (WAITING_FOR_CONTENT, LOADING) may pass during setup(); SessionControllerImplTest checks them.
        waitUntil { viewModel.status.value == PlayerState.FINISHED && player.isFinishing }

        assertTrue(player.isFinishing)
        assertEquals(listOf("short-clip.mpd"), sps.manifestRequests.distinct())
        assertEquals(2000, player.requireViewById<android.widget.SeekBar>(R.id.playerScrubBar).max)
        screen.pause().stop().destroy()
        assertEquals(0, video.videoContainer.childCount)
    }

    @Test
    fun playerOpenedBeforeTheAppsStartupClosesAndRestartsTheApp() {
        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "short-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)

        val player = Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivity.createIntent(context, item)).setup().get()

        assertTrue(player.isFinishing)
        assertNull(player.supportFragmentManager.findFragmentById(R.id.fragmentContainer))
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, shadowOf(context).nextStartedActivity.component)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
