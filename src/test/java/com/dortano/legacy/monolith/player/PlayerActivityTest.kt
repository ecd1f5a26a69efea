package com.dortano.legacy.monolith.player

import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import com.selnelix.player.PlayerNavigationParams
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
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
    private val sps = SpsStubServer().start()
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
    fun playerStartedWithItsIntentPlaysTheStreamToTheEndAndCloses() {
        startApp()
        val params = PlayerNavigationParams.Play(VideoMetaData(classification = "", contentId = "short-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)

        val player = Robolectric.buildActivity(
            PlayerActivity::class.java,
            PlayerActivity.createIntent(context, CoreSessionItem(params.videoMetadata, params.playbackOrigin)),
        ).setup().get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        val statuses = mutableListOf<PlayerState>()
        waitUntil { viewModel.status.value.also { if (statuses.lastOrNull() != it) statuses += it } == PlayerState.FINISHED && player.isFinishing }

        assertEquals(listOf(PlayerState.WAITING_FOR_CONTENT, PlayerState.LOADING, PlayerState.PLAYING, PlayerState.FINISHED), statuses.dropWhile { it == PlayerState.IDLE })
        assertEquals(2000, player.requireViewById<android.widget.SeekBar>(R.id.playerScrubBar).max)
        assertTrue(player.isFinishing)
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
