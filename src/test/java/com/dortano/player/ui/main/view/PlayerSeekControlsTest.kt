package com.dortano.player.ui.main.view

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.scrubbar.ScrubBarWithAds
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerSeekControlsTest {

    @get:Rule
    val app = PlayerStandIns()
    private val context = app.context

    private fun waitUntil(done: () -> Boolean) = app.waitUntil(done)

    /** The app started and the player opened on the test clip made one minute long. */
    private fun openMinuteClip(): PlayerActivity {
        app.startAppOnMinuteClip()
        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "minute-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)
        return app.activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, item)).setup().get()
    }

    @Test
    fun fastForwardSkipsTenSecondsFromTheBarsPositionAndRewindStopsAtTheStart() {
        val player = openMinuteClip()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        val scrubBar = player.requireViewById<ScrubBarWithAds>(R.id.playerScrubBar)
        val progressText = player.requireViewById<TextView>(R.id.playerProgressDuration)
        waitUntil { viewModel.position.value >= 1000 }
        player.requireViewById<View>(R.id.playerResumePauseButton).performClick()
        waitUntil { viewModel.status.value == PlayerState.PAUSED }
        val from = viewModel.position.value
        assertEquals(from.toInt(), scrubBar.progress)
        // The sound button turns the session's sound off, and shows it off.
        val sound = player.requireViewById<View>(R.id.playerSoundButton)
        sound.performClick()
        waitUntil { viewModel.muted.value }
        assertEquals("Sound off", sound.contentDescription)

        player.requireViewById<View>(R.id.playerFastForwardButton).performClick()
        waitUntil { viewModel.position.value == from + 10_000 }
        assertEquals(from + 10_000, viewModel.position.value)
        assertEquals(String.format("0:%02d / 1:00", (from + 10_000) / 1000), progressText.text.toString())

        player.requireViewById<View>(R.id.playerFastForwardButton).performClick()
        waitUntil { viewModel.position.value == from + 20_000 }
        // Back twice at once while paused: the second goes back from where the first went, 20 s in all.
        player.requireViewById<View>(R.id.playerRewindButton).performClick()
        player.requireViewById<View>(R.id.playerRewindButton).performClick()
        waitUntil { viewModel.position.value == from }
        assertEquals(from, viewModel.position.value)
        assertEquals(from.toInt(), scrubBar.progress)
        // Back once more is before the start: the player plays from 0.
        player.requireViewById<View>(R.id.playerRewindButton).performClick()
        waitUntil { viewModel.position.value == 0L }
        assertEquals(0L, viewModel.position.value)
        assertEquals(0, scrubBar.progress)
        assertEquals("0:00 / 1:00", progressText.text.toString())
    }

    @Test
    fun theMediaKeysPauseAndPlayThePlayback() {
        val player = openMinuteClip()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.PLAYING }

        assertTrue(player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)))
        waitUntil { viewModel.status.value == PlayerState.PAUSED }
        assertEquals(PlayerState.PAUSED, viewModel.status.value)
        assertTrue(player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)))
        waitUntil { viewModel.status.value == PlayerState.PLAYING }
        assertEquals(PlayerState.PLAYING, viewModel.status.value)
        assertTrue(player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)))
        waitUntil { viewModel.status.value == PlayerState.PAUSED }
        assertTrue(player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)))
        waitUntil { viewModel.status.value == PlayerState.PLAYING }
        assertEquals(PlayerState.PLAYING, viewModel.status.value)
    }
}
