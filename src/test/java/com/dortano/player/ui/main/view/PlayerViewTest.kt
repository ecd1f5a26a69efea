package com.dortano.player.ui.main.view

import android.app.AlertDialog
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.hud.HudView
import com.dortano.player.ui.hud.linear.LinearHud
import com.dortano.player.ui.hud.vod.VodHud
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {

    @get:Rule
    val app = PlayerStandIns()
    private val context = app.context

    private fun waitUntil(done: () -> Boolean) = app.waitUntil(done)

    private fun intent(streamType: StreamType = StreamType.VOD) =
        PlayerActivity.createIntent(context, CoreSessionItem(VideoMetaData(classification = "", contentId = "short-clip", streamType = streamType), PlaybackOrigin.Pdp))

    private fun openPlayer() = Robolectric.buildActivity(PlayerActivity::class.java, intent()).setup().get()

    @Test
    fun aPlaybackErrorShowsItsDialogWhoseCloseButtonClosesTheScreen() {
        app.startApp(webToken = null)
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
        app.startApp(webToken = "web-token")
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, intent()).setup()
        val playerView = screen.get().requireViewById<ViewGroup>(R.id.playerView)
        assertEquals(listOf(VodHud::class.java), playerView.children.filterIsInstance<HudView>().map { it.javaClass }.toList())

        screen.pause().newIntent(intent(StreamType.LINEAR)).resume()

        assertEquals(listOf(LinearHud::class.java), playerView.children.filterIsInstance<HudView>().map { it.javaClass }.toList())
    }
}
