package com.dortano.player.ui.main.view

import android.app.AlertDialog
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.hud.HudView
import com.dortano.player.ui.hud.linear.LinearHud
import com.dortano.player.ui.hud.vod.VodHud
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import player.error.DrmError

@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {

    @get:Rule
    val app = PlayerStandIns()
    private val context = app.context

    private fun waitUntil(done: () -> Boolean) = app.waitUntil(done)

    private fun intent(streamType: StreamType = StreamType.VOD) =
        PlayerActivity.createIntent(context, CoreSessionItem(VideoMetaData(classification = "", contentId = "short-clip", streamType = streamType), PlaybackOrigin.Pdp))

    private fun openPlayer() = app.activities.build(PlayerActivity::class.java, intent()).setup().get()

    @Test
    fun aPlaybackErrorShowsItsDialogWhoseCloseButtonClosesTheScreen() {
        app.startApp(webToken = null)
        val player = openPlayer()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Playback error", shadowOf(dialog).title)
        assertEquals("This video can't be played right now.", shadowOf(dialog).message)
        assertFalse(player.isFinishing)
        // Back does not take it away: only its buttons do.
        dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.isFinishing)
    }

    @Test
    fun aDrmFailureShowsTheErrorDialogAsOtherErrorsDo() {
        app.startAppOnMinuteClip()
        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "minute-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)
        val player = app.activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, item)).setup().get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.PLAYING }

        // The session's state machine hands the licence's failure on as a DRM error.
        viewModel.session!!.stateMachine.handleError(DrmError("DRM_LICENSE_FAILED", "licence refused"))
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Playback error", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).title)
    }

    @Test
    fun aNewIntentsLinearItemGetsTheLinearHud() {
        app.startApp(webToken = "web-token")
        val screen = app.activities.build(PlayerActivity::class.java, intent()).setup()
        val playerView = screen.get().requireViewById<ViewGroup>(R.id.playerView)
        assertEquals(listOf(VodHud::class.java), playerView.children.filterIsInstance<HudView>().map { it.javaClass }.toList())

        screen.pause().newIntent(intent(StreamType.LINEAR)).resume()

        assertEquals(listOf(LinearHud::class.java), playerView.children.filterIsInstance<HudView>().map { it.javaClass }.toList())
        // The app's starts of the player reach the running screen as a new intent (one player, also in picture-in-picture).
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, context.packageManager.getActivityInfo(ComponentName(context, PlayerActivity::class.java), 0).launchMode)
    }

    @Test
    fun theSameItemOpenedAgainAfterItsPlaybackFailedPlays() {
        app.startApp()
        app.sps.entitled = false
        val screen = app.activities.build(PlayerActivity::class.java, intent()).setup()
        val viewModel = ViewModelProvider(screen.get())[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.ERRORED && ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }

        // Entitled now, the user opens the same item again while the screen is still there (in picture-in-picture).
        app.sps.entitled = true
        screen.newIntent(intent())
        waitUntil { viewModel.status.value == PlayerState.PLAYING }

        assertEquals(PlayerState.PLAYING, viewModel.status.value)
        // The failed playback's dialog (whose Close would close the screen) is gone.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog()!!.isShowing)
    }
}
