package com.dortano.player.ui.main.view

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.hud.HudView
import com.dortano.player.ui.hud.linear.LinearHud
import com.dortano.player.ui.hud.vod.VodHud
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendStubServer
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {

    private val backend = BackendStubServer().start()
    private val sps = SpsStubServer().start().apply { entitled = true }
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        backend.stop()
        sps.stop()
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** The app started as a user starts it; [webToken]: the signed-in user's token for the SPS client. */
    private fun startApp(webToken: String?) {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, backend.baseUrl).putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        sps.serveManifests(File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile)
        context.getSharedPreferences("sps_vault", Context.MODE_PRIVATE).edit().putString("android_WEB_TOKEN", webToken).commit()
    }

    private fun intent(streamType: StreamType = StreamType.VOD) =
        PlayerActivity.createIntent(context, CoreSessionItem(VideoMetaData(classification = "", contentId = "short-clip", streamType = streamType), PlaybackOrigin.Pdp))

    private fun openPlayer() = Robolectric.buildActivity(PlayerActivity::class.java, intent()).setup().get()

    @Test
    fun aPlaybackErrorShowsItsDialogWhoseCloseButtonClosesTheScreen() {
        startApp(webToken = null)
        val player = openPlayer()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Playback error", shadowOf(dialog).title)
        assertFalse(player.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isFinishing)
    }

    @Test
    fun aNewIntentsLinearItemGetsTheLinearHud() {
        startApp(webToken = "web-token")
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, intent()).setup()
        val playerView = screen.get().requireViewById<ViewGroup>(R.id.playerView)
        assertEquals(listOf(VodHud::class.java), playerView.children.filterIsInstance<HudView>().map { it.javaClass }.toList())

        screen.pause().newIntent(intent(StreamType.LINEAR)).resume()

        assertEquals(listOf(LinearHud::class.java), playerView.children.filterIsInstance<HudView>().map { it.javaClass }.toList())
    }
}
