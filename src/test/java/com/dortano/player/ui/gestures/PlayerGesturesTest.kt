package com.dortano.player.ui.gestures

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.hud.vod.VodHud
import com.dortano.player.ui.main.view.PlayerView
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerGesturesTest {

    @get:Rule
    val app = PlayerStandIns()
    private val context = app.context

    private fun waitUntil(done: () -> Boolean) = app.waitUntil(done)

    /** A one-finger gesture on [view] from ([x], [fromY]) to ([x], [toY]), as fractions of its size. */
    private fun drag(view: View, x: Float, fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        val px = x * view.width
        listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to (fromY + toY) / 2, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY)
            .forEach { (action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, px, y * view.height, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openPlayer(contentId: String = "short-clip") = app.activities.build(
        PlayerActivity::class.java,
        PlayerActivity.createIntent(context, CoreSessionItem(VideoMetaData(classification = "", contentId = contentId, streamType = StreamType.VOD), PlaybackOrigin.Pdp)),
    ).setup().get()

    @Test
    fun verticalSwipesOverTheVideoSetBrightnessOnTheLeftAndSoundOnTheRightWhileATapTogglesTheHud() {
        app.startApp()
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 230)
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        val player = openPlayer()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.PLAYING }
        val playerView = player.requireViewById<PlayerView>(R.id.playerView)
        val screen = playerView.parent as View
        val hud = (0 until playerView.childCount).map { playerView.getChildAt(it) }.single { it is VodHud }

        // The system's brightness is turned down (the shade's slider) while the player shows; up over 60% on the left: 0.2 + 0.6.
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 51)
        drag(screen, x = 0.25f, fromY = 0.7f, toY = 0.1f)
        assertEquals(0.8f, player.window.attributes.screenBrightness, 0.01f)
        assertEquals(80f, player.requireViewById<ProgressBar>(R.id.brightnessProgressBar).progress.toFloat(), 1f)
        // Down over 20% on the left goes from the window's level (not the system's): 0.8 - 0.2.
        drag(screen, x = 0.25f, fromY = 0.3f, toY = 0.5f)
        assertEquals(0.6f, player.window.attributes.screenBrightness, 0.01f)

        // Down over 60% of the height on the right: 7/15 - 0.6, kept at silence.
        drag(screen, x = 0.75f, fromY = 0.1f, toY = 0.7f)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(0, player.requireViewById<ProgressBar>(R.id.soundProgressBar).progress)
        // The volume keys turn it to full; down over 40% on the right goes from there: 1 - 0.4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0)
        drag(screen, x = 0.75f, fromY = 0.3f, toY = 0.7f)
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(View.VISIBLE, hud.visibility)

        drag(screen, x = 0.5f, fromY = 0.5f, toY = 0.5f)
        assertEquals(View.GONE, hud.visibility)
        waitUntil { player.isFinishing }
    }

    @Test
    fun aDoubleTapOnTheLeftHalfSkipsBackAndShowsTheSkippedSecondsWithTheHudAsItWas() {
        // The test clip made one minute long, so that it does not end before the taps.
        app.startAppOnMinuteClip()
        val player = openPlayer("minute-clip")
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        waitUntil { viewModel.position.value >= 1000 }
        val playerView = player.requireViewById<PlayerView>(R.id.playerView)
        val screen = playerView.parent as View
        val hud = (0 until playerView.childCount).map { playerView.getChildAt(it) }.single { it is VodHud }

        drag(screen, x = 0.25f, fromY = 0.5f, toY = 0.5f)
        drag(screen, x = 0.25f, fromY = 0.5f, toY = 0.5f)

        assertEquals(View.VISIBLE, hud.visibility)
        val rewind = player.requireViewById<View>(R.id.playerRewindDoubleTap)
        assertEquals(View.VISIBLE, rewind.visibility)
        assertEquals("10 s", rewind.requireViewById<TextView>(R.id.doubleTapSeconds).text.toString())
        assertEquals(View.INVISIBLE, player.requireViewById<View>(R.id.playerFastForwardDoubleTap).visibility)
        waitUntil { viewModel.position.value < 1000 }
        assertTrue(viewModel.position.value < 1000)
    }
}
