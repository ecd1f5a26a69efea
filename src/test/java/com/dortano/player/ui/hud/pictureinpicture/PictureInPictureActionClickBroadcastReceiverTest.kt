package com.dortano.player.ui.hud.pictureinpicture

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.core.network.BackendSettings
import com.dortano.feature.pictureinpicture.PictureInPictureAction
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.sps.SpsStubServer

@RunWith(RobolectricTestRunner::class)
class PictureInPictureActionClickBroadcastReceiverTest {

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

    @Test
    fun thePictureInPictureWindowsPauseAndPlayButtonsActOnThePlayersSession() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, backend.baseUrl).putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        sps.serveManifests(File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile)
        context.getSharedPreferences("sps_vault", Context.MODE_PRIVATE).edit().putString("android_WEB_TOKEN", "web-token").commit()
        val screen = Robolectric.buildActivity(
            PlayerActivity::class.java,
            PlayerActivity.createIntent(context, CoreSessionItem(VideoMetaData(classification = "", contentId = "short-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)),
        ).setup()
        val player = screen.get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.PLAYING }

        // Leaving the playing player (home) puts it in picture-in-picture.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        screen.userLeaving()
        assertTrue(player.isInPictureInPictureMode)

        // The window's buttons send their actions to the app (its own package only).
        context.sendBroadcast(Intent(PictureInPictureAction.Pause.action).setPackage(context.packageName))
        waitUntil { viewModel.status.value == PlayerState.PAUSED }
        assertEquals(PlayerState.PAUSED, viewModel.status.value)

        context.sendBroadcast(Intent(PictureInPictureAction.Play.action).setPackage(context.packageName))
        waitUntil { viewModel.status.value == PlayerState.PLAYING }
        assertEquals(PlayerState.PLAYING, viewModel.status.value)
        waitUntil { player.isFinishing }
    }
}
