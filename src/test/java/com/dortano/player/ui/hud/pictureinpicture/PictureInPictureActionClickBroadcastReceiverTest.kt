package com.dortano.player.ui.hud.pictureinpicture

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.feature.pictureinpicture.PictureInPictureAction
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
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

@RunWith(RobolectricTestRunner::class)
class PictureInPictureActionClickBroadcastReceiverTest {

    @get:Rule
    val app = PlayerStandIns()
    private val context = app.context

    private fun waitUntil(done: () -> Boolean) = app.waitUntil(done)

    @Test
    fun thePictureInPictureWindowsPauseAndPlayButtonsActOnThePlayersSession() {
        app.startApp()
        val screen = app.activities.build(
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
        // The small window shows the picture alone, without the screen's control row (the system tells the screen it is in it).
        player.onPictureInPictureModeChanged(true, player.resources.configuration)
        assertFalse(player.requireViewById<View>(R.id.playerControls).isShown)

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
