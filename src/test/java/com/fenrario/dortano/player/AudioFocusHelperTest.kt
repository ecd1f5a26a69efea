package com.fenrario.dortano.player

import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioFocusHelperTest {

    @get:Rule
    val app = PlayerStandIns()
    private val context = app.context

    private fun waitUntil(done: () -> Boolean) = app.waitUntil(done)

    @Test
    fun thePlayerHoldsTheSoundsFocusWhilePlayingAndPausesWhenAnotherAppTakesIt() {
        app.startAppOnMinuteClip()
        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "minute-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)
        val screen = app.activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, item)).setup()
        val viewModel = ViewModelProvider(screen.get())[PlayerViewModel::class.java]
        waitUntil { viewModel.status.value == PlayerState.PLAYING }

        // Playing, the player holds the focus for a video's sound.
        val audio = shadowOf(context.getSystemService(AudioManager::class.java))
        val request = audio.lastAudioFocusRequest
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint)
        assertEquals(AudioAttributes.USAGE_MEDIA, request.audioFocusRequest.audioAttributes.usage)
        val focus = request.listener

        // A short loss (a call) pauses it; the focus given back plays it again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        waitUntil { viewModel.status.value == PlayerState.PAUSED }
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        waitUntil { viewModel.status.value == PlayerState.PLAYING }
        assertEquals(PlayerState.PLAYING, viewModel.status.value)

        // A lasting loss (another app plays) pauses it for good, also one that began as a short loss: a later gain does not play it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        waitUntil { viewModel.status.value == PlayerState.PAUSED }
        assertEquals(PlayerState.PAUSED, viewModel.status.value)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.session!!.autoPlay)
        assertEquals(PlayerState.PAUSED, viewModel.status.value)

        // Leaving the screen gives the focus up.
        screen.pause().stop()
        assertSame(request.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
    }
}
