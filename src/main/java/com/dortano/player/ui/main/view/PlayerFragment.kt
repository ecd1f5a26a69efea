package com.dortano.player.ui.main.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.ui.gestures.doubleTap.FastForwardDoubleTapPresenter
import com.dortano.player.ui.gestures.doubleTap.FastForwardDoubleTapView
import com.dortano.player.ui.gestures.doubleTap.RewindDoubleTapPresenter
import com.dortano.player.ui.gestures.doubleTap.RewindDoubleTapView
import com.dortano.player.ui.gestures.slide.brightnessSound.BrightnessSoundPlayerSwipeControlsView
import com.dortano.player.ui.gestures.slide.brightnessSound.SwipeControlsPresenter
import com.dortano.player.repository.PlayerKeyEventRouter
import com.dortano.player.ui.adcountdown.AdBreakCountdownView
import com.dortano.player.ui.fastforwardbutton.LegacyFastForwardButton
import com.dortano.player.ui.mediatracksbutton.LegacyMediaTracksButton
import com.dortano.player.ui.resumepausebutton.LegacyResumePauseButton
import com.dortano.player.ui.rewindbutton.LegacyRewindButton
import com.dortano.player.ui.scrubbar.ScrubBarWithAds
import com.dortano.player.ui.soundbutton.LegacySoundButton
import com.dortano.player.ui.textprogressduration.TextProgressDurationView
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.playbackcomponents.playercontrols.MediaTracksDrawerSelectorComposeView
import com.fenrario.dortano.R
import com.sky.core.player.sdk.common.PlayerState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import thumbnail.seek.ThumbnailSeekParams

/**
 * The player: plays the player screen's item through the screen's view model (the player SDK's
 * session) and lays out the player's controls over it (res/layout/player_fragment.xml). The
 * resume/pause button and the media keys play and pause, the rewind and fast-forward buttons skip
 * back and forward by their amounts, the scrub bar follows the session's position and seeks (showing the stream's
 * seek thumbnail for the scrubbed position while scrubbing), the progress text shows the bar's
 * position and the duration; the sound button turns the session's sound off and on (showing which); vertical swipes over the video set the brightness
 * (left half) and the sound (right half), shown by the swipe controls; a double tap skips back
 * (left half) or forward (right half). The media tracks button shows and hides the drawer of the
 * session's audio and subtitle tracks (selected while it shows); a track picked there plays, and
 * the drawer closes. While an ad break plays, its countdown shows; the scrub bar marks where the
 * ad breaks are in the content. Leaving the screen (not for picture-in-picture) pauses a playing session; it
 * plays on when the screen comes back.
 */
@AndroidEntryPoint(Fragment::class)
class PlayerFragment : Hilt_PlayerFragment() {

    @Inject
    lateinit var keyboardRouteRepository: PlayerKeyEventRouter

    private val viewModel: PlayerViewModel by activityViewModels()

    private var removeKeyRoute: (() -> Unit)? = null

    private var thumbnailLookup: Job? = null

    /** Whether the session played, or was to play once loaded, when the screen was left (it plays on when the screen comes back). */
    private var playOnStart = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.player_fragment, container, false).also { view ->
            // The swipe controls read their presenter when attached, so it is set before the view is.
            val swipeControls = SwipeControlsPresenter(requireActivity())
            ViewCompat.requireViewById<BrightnessSoundPlayerSwipeControlsView>(view, R.id.playerSwipeControls).presenter = swipeControls
            val gestures = ViewCompat.requireViewById<PlayerView>(view, R.id.playerView).onGestureListener
            gestures.setSwipeControls(swipeControls)
            // So are the double-tap controls'.
            val rewind = ViewCompat.requireViewById<RewindDoubleTapView>(view, R.id.playerRewindDoubleTap)
            val fastForward = ViewCompat.requireViewById<FastForwardDoubleTapView>(view, R.id.playerFastForwardDoubleTap)
            rewind.presenter = RewindDoubleTapPresenter(viewModel)
            fastForward.presenter = FastForwardDoubleTapPresenter(viewModel)
            gestures.setDoubleTapHandler { playerView, event ->
                if (event.x < playerView.width / 2f) rewind.handleDoubleTap(event) else fastForward.handleDoubleTap(event)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resumePause = ViewCompat.requireViewById<LegacyResumePauseButton>(view, R.id.playerResumePauseButton)
        val scrubBar = ViewCompat.requireViewById<ScrubBarWithAds>(view, R.id.playerScrubBar)
        val progressDuration = ViewCompat.requireViewById<TextProgressDurationView>(view, R.id.playerProgressDuration)

        resumePause.setOnClickListener { viewModel.togglePlayPause() }
        viewModel.status.collectWithLifecycle(viewLifecycleOwner) { status ->
            if (status == PlayerState.PLAYING) resumePause.showPauseState() else resumePause.showPlayState()
        }
        viewModel.duration.collectWithLifecycle(viewLifecycleOwner) { duration ->
            scrubBar.max = duration.toInt()
            progressDuration.updateProgressText(scrubBar.progress.toLong(), duration, false)
        }
        val sound = ViewCompat.requireViewById<LegacySoundButton>(view, R.id.playerSoundButton)
        sound.setOnClickListener { viewModel.session?.setVolume(if (viewModel.muted.value) 1f else 0f) }
        viewModel.muted.collectWithLifecycle(viewLifecycleOwner) { muted -> if (muted) sound.showOffState() else sound.showOnState() }
        val tracksButton = ViewCompat.requireViewById<LegacyMediaTracksButton>(view, R.id.playerMediaTracksButton)
        val tracksDrawer = ViewCompat.requireViewById<LinearLayout>(view, R.id.playerMediaTracksDrawer)
        showTracks(view, false)
        tracksButton.setOnClickListener { showTracks(view, !tracksButton.isSelected) }
        viewModel.tracks.collectWithLifecycle(viewLifecycleOwner) { (audios, subtitles) ->
            tracksDrawer.removeAllViews()
            audios.forEach { track -> tracksDrawer.addView(trackSelector(track.name) { viewModel.session?.selectAudio(track.id); showTracks(view, false) }) }
            subtitles.forEach { track -> tracksDrawer.addView(trackSelector(track.name) { viewModel.session?.selectSubtitle(track.id); viewModel.webvttTracks?.onTextTrackSet(track.id); showTracks(view, false) }) }
        }
        scrubBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                progressDuration.updateProgressText(progress.toLong(), viewModel.duration.value, false)
                if (fromUser) showThumbnail(scrubBar, progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                scrubBar.scrubbing = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                scrubBar.scrubbing = false
                scrubBar.invalidate()
                viewModel.session?.seek(scrubBar.progress.toLong())
            }
        })
        // The scrub bar, and with it the progress text, follows the session's position while not scrubbed;
        // the skip buttons seek their amount from the scrub bar's position (the player keeps a seek within the stream).
        viewModel.position.collectWithLifecycle(viewLifecycleOwner) { position -> if (!scrubBar.scrubbing) scrubBar.progress = position.toInt() }
        // While an ad break plays, its countdown shows what is left of it; the scrub bar marks where the mid-rolls are.
        val countdown = ViewCompat.requireViewById<AdBreakCountdownView>(view, R.id.playerAdBreakCountdown)
        viewModel.adBreak.collectWithLifecycle(viewLifecycleOwner) { progress ->
            if (progress == null) {
                countdown.resetCountdown()
                countdown.isVisible = false
                return@collectWithLifecycle
            }
            if (!countdown.isVisible) countdown.expand()
            countdown.updateRemainingAdBreak(progress.remainingMs.toFloat() / progress.durationMs, ceil(progress.remainingMs / 1000.0).toInt())
        }
        viewModel.adBreaks.combine(viewModel.duration) { breaks, duration ->
            breaks.filter { it.startTime in 1 until duration }.map { it.startTime.toFloat() / duration }
        }.collectWithLifecycle(viewLifecycleOwner) { scrubBar.markdownsPercentagesList = it }
        val rewindButton = ViewCompat.requireViewById<LegacyRewindButton>(view, R.id.playerRewindButton)
        val fastForwardButton = ViewCompat.requireViewById<LegacyFastForwardButton>(view, R.id.playerFastForwardButton)
        rewindButton.setOnClickListener { viewModel.session?.seek(scrubBar.progress.toLong() - rewindButton.rewindValueInMs) }
        fastForwardButton.setOnClickListener { viewModel.session?.seek(scrubBar.progress.toLong() + fastForwardButton.fastForwardValueInMs) }
        refresh()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The small window shows the picture alone (its own buttons play and pause), the tracks drawer closed.
        val view = view ?: return
        ViewCompat.requireViewById<View>(view, R.id.playerControls).isVisible = !isInPictureInPictureMode
        showTracks(view, false)
    }

    /** Shows or hides the tracks drawer, the tracks button selected while it shows. */
    private fun showTracks(view: View, shown: Boolean) {
        ViewCompat.requireViewById<View>(view, R.id.playerMediaTracksButton).isSelected = shown
        ViewCompat.requireViewById<View>(view, R.id.playerMediaTracksDrawer).isVisible = shown
    }

    override fun onStart() {
        super.onStart()
        removeKeyRoute = keyboardRouteRepository.addRoute(::onKeyEvent)
        if (playOnStart) viewModel.session?.play()
        playOnStart = false
    }

    override fun onResume() {
        super.onResume()
        // The HUD follows the item the screen plays now (a new intent may have changed it).
        ViewCompat.requireViewById<PlayerView>(requireView(), R.id.playerView).onResume()
    }

    override fun onStop() {
        removeKeyRoute?.invoke()
        removeKeyRoute = null
        // Leaving the screen pauses its playback, as the channels' player does (in picture-in-picture the screen
        // stays started; a screen recreated for a configuration change plays on).
        if (!requireActivity().isChangingConfigurations) {
            playOnStart = viewModel.session?.autoPlay == true
            viewModel.session?.pause()
            viewModel.audioFocus.abandonAudioFocus()
        }
        super.onStop()
    }

    /** Plays the screen's current item (the running session goes on when it is that item's). */
    fun refresh() {
        viewModel.play()
    }

    /**
     * While the stream has seek thumbnails (sheets its manifest announced), the scrub bar shows the one
     * for [positionMs] above its thumb; a newer scrub position replaces a lookup still running.
     */
    private fun showThumbnail(scrubBar: ScrubBarWithAds, positionMs: Long) {
        val thumbnails = viewModel.session?.thumbnailManager ?: return
        thumbnailLookup?.cancel()
        thumbnailLookup = viewLifecycleOwner.lifecycleScope.launch {
            scrubBar.thumbnailsAvailable = thumbnails.getFilteredEvents().isNotEmpty()
            // The segment lookup counts the sheets over the stream's duration (none counted over 0).
            scrubBar.thumbnailBitmap = thumbnails.getThumbnail(positionMs, ThumbnailSeekParams(viewModel.duration.value))
        }
    }

    /** A row of the tracks drawer: the track's name; a click picks the track. */
    private fun trackSelector(name: String, pick: () -> Unit) = MediaTracksDrawerSelectorComposeView(requireContext()).apply {
        setText(name)
        setContentDescription(name)
        setOnClickListener(pick)
    }

    /** The media keys play and pause (acting when pressed, consumed when pressed and released). */
    private fun onKeyEvent(event: KeyEvent): Boolean {
        val session = viewModel.session ?: return false
        val down = event.action == KeyEvent.ACTION_DOWN
        when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> if (down) session.play()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> if (down) session.pause()
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> if (down) viewModel.togglePlayPause()
            else -> return false
        }
        return true
    }
}
