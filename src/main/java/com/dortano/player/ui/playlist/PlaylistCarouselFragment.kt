/*
 * Shows a playlist as a horizontal carousel. Only the selected item plays, through one shared
 * player view that is detached from its old parent and attached to the selected item's holder. A
 * HUD of playback controls fades over the carousel. The playlist view model's state drives
 * loading, items, selection and session status. The HUD view model's state drives progress, mute,
 * ad breaks, media tracks and exit. Delayed autoplay, auto-hide and idle behaviour run as
 * runnables posted on the view's handler. The boolean flags (isScaledDown, areControlsVisible,
 * isPlayerViewVisible, loadedIndex) decide which controls each animation and visibility pass
 * shows.
 */
package com.dortano.player.ui.playlist

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.dortano.analytics.impressiontracking.ui.view.ImpressionTracker as ViewImpressionTracker
import com.dortano.core.info.ConfigurationInfo
import com.dortano.feature.chromecast.entity.CastButtonState
import com.dortano.feature.chromecast.helpers.CastController
import com.dortano.featureflags.FeatureFlags
import com.dortano.player.legacy.model.error.LegacyPlayerError
import com.dortano.player.model.error.PlayerErrorType
import com.dortano.player.model.exitaction.ExitAction
import com.dortano.player.model.session.SessionStatus
import com.dortano.player.repository.KeyActionRepository
import com.dortano.player.ui.fastforwardbutton.LegacyFastForwardButton
import com.dortano.player.ui.hud.core.utils.FadeableView
import com.dortano.player.ui.hud.core.utils.alphaAnimator
import com.dortano.player.ui.hud.core.utils.fadeInViews
import com.dortano.player.ui.hud.core.utils.fadeOutViews
import com.dortano.player.ui.playlist.databinding.PlaylistCarouselLayoutBinding
import com.dortano.player.ui.playlist.hud.PlaylistHudViewModel
import com.dortano.player.ui.rewindbutton.LegacyRewindButton
import com.dortano.player.ui.scrubbar.OnSeekBarAndThumbnailChangeListener
import com.dortano.player.usecase.GetKeyActionUseCase
import com.dortano.ui.core.animations.fadeOut
import com.dortano.ui.core.util.getScreenSize
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import com.dortano.ui.smooth.recyclerview.SmoothScrollView
import com.dortano.ui.smooth.recyclerview.transform.ScaleTransformer
import dagger.Lazy as DaggerLazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Fragment that hosts the carousel and its HUD, and listens to the carousel's scroll start and
 * end.
 */
@AndroidEntryPoint(Fragment::class)
class PlaylistCarouselFragment :
    Hilt_PlaylistCarouselFragment(R.layout.playlist_carousel_layout),
    SmoothScrollView.OnScrollStateChangeListener {

    /**
     * Passed to the adapter; the fragment itself reads no flag from it.
     */
    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Formats the item data line in updateItemMetadata and is passed to the adapter.
     */
    @Inject
    lateinit var labels: Labels

    /**
     * Dagger Lazy, so the cast controller is obtained only on the first get(), which happens when
     * the cast button is clicked.
     */
    @Inject
    lateinit var chromecastDrawerMenuHandler: DaggerLazy<CastController>

    /**
     * Gives the device configuration to the adapter and to the screen-width lookup in
     * expandScrubBar.
     */
    @Inject
    lateinit var deviceConfigurationInfo: ConfigurationInfo

    @Inject
    lateinit var viewImpressionTrackerFactory: ViewImpressionTracker.Factory

    /**
     * Invoked once per view in observeKeyActions to obtain the flow of remote key actions.
     */
    @Inject
    lateinit var getKeyActionUseCase: GetKeyActionUseCase

    /**
     * Built on first access, in setupAdapter. It needs viewLifecycleOwner and binding.playlist, so
     * it must first be touched while the view exists. After that the same instance is kept for the
     * fragment's lifetime.
     */
    private val impressionTracker by lazy {
        viewImpressionTrackerFactory.create(viewLifecycleOwner, binding.playlist, emptyList())
    }

    private val viewModel: PlaylistViewModel by viewModels()

    private val hudViewModel: PlaylistHudViewModel by viewModels()

    /**
     * Binding for the fragment's root view; valid only between onViewCreated and view destruction.
     */
    private val binding by viewBinding(PlaylistCarouselLayoutBinding::bind)

    /**
     * Fade started by onScrubbingVisibilityChanged; it is cancelled before the next one starts, so
     * fade-in and fade-out never overlap.
     */
    private var scrubbingAnimator: AnimatorSet? = null
    /**
     * Null until setupAdapter runs; every use goes through ?., so calls made earlier do nothing.
     */
    private var playlistAdapter: PlaylistAdapter? = null
    /**
     * The last controls fade. The panel toggles end() it first, so its end callback applies
     * visibilities before the panel code overrides them.
     */
    private var controlsAnimator: AnimatorSet? = null
    /**
     * Scrub bar width measured at first layout; restoreScrubBarWidth ignores it while null or 0.
     */
    private var scrubBarWidth: Int? = null
    /**
     * Starts true and is changed only by toggleScale; the IfScaledDown helpers and most visibility
     * rules read it.
     */
    private var isScaledDown = true
    /**
     * Set at the start of animateControls to the target state, so it reflects where the fade is
     * heading, not the current alpha.
     */
    private var areControlsVisible = false
    /**
     * True from the start of a controls fade until its end or cancel; idleRunnable does not fade
     * the playback buttons meanwhile.
     */
    private var isOverlayAnimating = false
    /**
     * Updated as soon as setPlayerViewVisibility is called, before its 200 ms fade finishes.
     */
    private var isPlayerViewVisible = false
    /**
     * Last duration received, also used as the scrub bar max and for the progress text.
     */
    private var duration = 0
    /**
     * Horizontal pixels scrolled while not scaled down; reset to 0 once it passes 50.
     */
    private var lastScrollDistance = 0
    /**
     * Index last passed to playSelectedItem, or -1 before that. Controls and PLAYING handling
     * apply only while it equals the selected index.
     */
    private var loadedIndex = -1
    /**
     * Last status delivered by the playlist state; null until the first status event.
     */
    private var sessionStatus: SessionStatus? = null
    private var isStreamingSettingsEnabled = false
    /**
     * Created in onViewCreated; the touch listener feeds it through ?., so events before that are
     * dropped.
     */
    private var scaleGestureDetector: ScaleGestureDetector? = null

    /**
     * Posted 5 s after controls are shown (see scheduleAutoHide).
     */
    private val hideControlsRunnable = Runnable { animateControls(View.GONE) }
    private val hideMediaTracksRunnable = Runnable { hideMediaTracks() }
    private val hideStreamingRunnable = Runnable { hideStreamingSettings() }
    /**
     * Posted 1 s after a selection change. forcePlay is false, so nothing restarts when the
     * selected item is already the one playing.
     */
    private val autoplayRunnable = Runnable { playSelectedItem(forcePlay = false) }
    /**
     * Posted 5 s after activity. While scaled down it hides the item details and scales up. It
     * fades the playback buttons to 0 unless controls are visible or a controls fade is running.
     */
    private val idleRunnable = Runnable {
        if (isScaledDown) {
            findViewHolder(selectedIndex())?.hideDetails()
            toggleScale(true)
        }
        if (!areControlsVisible && !isOverlayAnimating) {
            animatePlaybackButtonsAlpha(0f)
        }
    }
    /**
     * Posted on a tap that is not closing a panel. When it shows controls, areControlsVisible is
     * already true by the time scheduleAutoHide runs, so the 5 s hide gets posted.
     */
    private val toggleControlsRunnable = Runnable {
        if (!isPlaylistLocked()) {
            if (areControlsVisible) {
                animateControls(View.GONE)
            } else {
                animateControls(View.VISIBLE)
                scheduleAutoHide()
            }
        }
    }

    companion object {}

    /**
     * Selects the item the carousel moved to and resets the neighbouring holders. If a session is
     * playing, the idle runnable is queued for 5 s.
     */
    override fun onScrollStarted(
        currentItemHolder: RecyclerView.ViewHolder,
        adapterPosition: Int,
    ) {
        viewModel.setScrolling(false)
        viewModel.selectItem(adapterPosition)

        if (sessionStatus == SessionStatus.PLAYING) {
            view?.handler?.postDelayed(idleRunnable, 5000L)
        }
        findViewHolder(adapterPosition - 1)?.reset()
        findViewHolder(adapterPosition + 1)?.reset()
        findViewHolder(adapterPosition)?.onSelected()
    }

    /**
     * No per-frame work; selection is handled when scrolling starts and ends.
     */
    override fun onScrollPositionChanged(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: RecyclerView.ViewHolder,
        newCurrentHolder: RecyclerView.ViewHolder,
    ) {
    }

    /**
     * Cancels any pending autoplay, tap toggle and idle runnable, and returns to the scaled-down
     * state if the carousel was scaled up.
     */
    override fun onScrollEnded(
        currentItemHolder: RecyclerView.ViewHolder,
        adapterPosition: Int,
    ) {
        viewModel.setScrolling(true)
        view?.handler?.run {
            removeCallbacks(autoplayRunnable)
            removeCallbacks(toggleControlsRunnable)
            removeCallbacks(idleRunnable)
        }
        if (!isScaledDown) {
            toggleScale(false)
        }
    }

    /**
     * Pauses and hides the player view; updateCurrentItemState then shows the thumbnail and
     * details because the flag is already false. The runnables are removed after toggleScale
     * because its hideControls path posts idleRunnable again. Removing them last leaves nothing
     * queued while paused.
     */
    override fun onPause() {
        viewModel.pause()
        setPlayerViewVisibility(View.GONE)
        updateCurrentItemState()
        toggleScale(false)
        view?.handler?.run {
            removeCallbacks(hideControlsRunnable)
            removeCallbacks(hideMediaTracksRunnable)
            removeCallbacks(hideStreamingRunnable)
            removeCallbacks(autoplayRunnable)
            removeCallbacks(toggleControlsRunnable)
            removeCallbacks(idleRunnable)
        }
        super.onPause()
    }

    /**
     * forcePlay makes the selected item reload even if it is already the playing index. With no
     * selected index (-1), nothing happens.
     */
    override fun onResume() {
        super.onResume()
        playSelectedItem(forcePlay = true, shouldResumeAsset = true)
    }

    /**
     * setupViews runs before the observers, so the adapter and listeners exist when the first
     * playlist and HUD states arrive.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        scaleGestureDetector = ScaleGestureDetector(
            view.context,
            object : ScaleGestureDetector.OnScaleGestureListener {
                // Pinches on the selected holder only. A factor between 0.9 and 1.1 is ignored;
                // for example 1.05 returns false, while 1.2 zooms in and 0.85 zooms out. When
                // false is returned, the detector keeps measuring from the last accepted event, so
                // slow pinches still add up past the threshold.
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val holder = playlistAdapter?.getViewHolderAt(selectedIndex()) ?: return false
                    val scaleFactor = detector.scaleFactor
                    val isZoomIn = scaleFactor > 1f
                    // Ignore small pinches
                    if (!(scaleFactor > 1.1f) && !(scaleFactor < 0.9f)) {
                        return false
                    }
                    holder.onPinch(isZoomIn)
                    return true
                }

                // Returning true lets the detector keep delivering onScale for this gesture.
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {}
            },
        )
        // loadPlaylist is triggered inside observePlaylistState, so the playlist loads only after
        // its observer is registered.
        setupViews()
        observePlaylistState()
        observeHudState()
        observeKeyActions()
        // The carousel takes no focus, in touch mode or otherwise.
        binding.playlist.isFocusable = false
        binding.playlist.isFocusableInTouchMode = false
    }

    /**
     * Fades the media tracks panel out over 500 ms. At the end it resets alpha to 1, so the next
     * show starts opaque, and deselects the button. The view check skips this if the view is gone
     * by then. It also hides controls and drops the pending hide timers.
     */
    private fun hideMediaTracks() {
        val mediaTracksView = binding.layoutHud.viewMediaTracks
        val animator = mediaTracksView.alphaAnimator(0f)
        animator.doOnEnd {
            if (view != null) {
                mediaTracksView.setVisible(false)
                mediaTracksView.alpha = 1f
                binding.layoutHud.btnMediaTracks.isSelected = false
            }
        }
        animator.duration = 500L
        animator.start()
        hideControls()
        view?.handler?.removeCallbacks(hideMediaTracksRunnable)
        view?.handler?.removeCallbacks(hideControlsRunnable)
    }

    /**
     * Ends the running controls fade first; otherwise its end callback could rerun
     * updateControlsVisibility and undo the visibilities set below. Opening the panel closes the
     * media tracks panel, so only one panel is open, and cancels the controls timer. Closing it
     * reschedules auto-hide.
     */
    private fun toggleStreamingSettings() {
        controlsAnimator?.end()
        val isStreamingSettingsShown = binding.layoutHud.viewStreamingSettings.isVisible
        if (isStreamingSettingsShown) {
            view?.handler?.removeCallbacks(hideStreamingRunnable)
            scheduleAutoHide()
        } else {
            if (binding.layoutHud.viewMediaTracks.isContentVisible()) {
                binding.layoutHud.viewMediaTracks.setVisible(false)
                binding.layoutHud.btnMediaTracks.isSelected = false
                view?.handler?.removeCallbacks(hideMediaTracksRunnable)
            }
            view?.handler?.removeCallbacks(hideControlsRunnable)
            findViewHolder(selectedIndex())?.hideDetails()
        }
        // Playback controls take the value of "was shown", so they hide while the panel opens and
        // return when it closes.
        with(binding.layoutHud) {
            viewStreamingSettings.isVisible = !isStreamingSettingsShown
            btnStreamingSettings.isSelected = !isStreamingSettingsShown
            // The overlay goes transparent and gone only when the panel closes while scaled down
            // with controls hidden; in every other case it stays opaque and visible.
            viewOverlay.alpha = if (isStreamingSettingsShown && isScaledDown && !areControlsVisible) 0f else 1f
            viewOverlay.isVisible = !(isScaledDown && !areControlsVisible && isStreamingSettingsShown)
            btnForward.isVisible = isStreamingSettingsShown
            btnRewind.isVisible = isStreamingSettingsShown
            txtItemTitle.isVisible = isStreamingSettingsShown
            txtItemData.isVisible = isStreamingSettingsShown
            btnResumePause.isVisible = isStreamingSettingsShown
            btnPlayerZoom.isVisible = isStreamingSettingsShown
            scrubBar.isVisible = isStreamingSettingsShown
            txtProgressDuration.isVisible = isStreamingSettingsShown
            btnPlayerZoom.isVisible = isStreamingSettingsShown
        }
    }

    /**
     * Only alpha is animated over 200 ms; the view keeps its layout visibility. The flag changes
     * at once.
     */
    private fun setPlayerViewVisibility(visibility: Int) {
        isPlayerViewVisible = visibility == View.VISIBLE
        val alpha = if (visibility == View.VISIBLE) 1f else 0f
        val animator = binding.pvPlaylistPlayer.alphaAnimator(alpha)
        animator.duration = 200L
        animator.start()
    }

    /**
     * A tap first closes an open media tracks panel, then open streaming settings; otherwise it
     * toggles controls. The toggle is removed before posting, so two quick taps queue one toggle.
     */
    private fun onPlaylistTouchUp() {
        if (binding.layoutHud.viewMediaTracks.isContentVisible()) {
            view?.handler?.post(hideMediaTracksRunnable)
        } else if (binding.layoutHud.viewStreamingSettings.isVisible) {
            view?.handler?.post(hideStreamingRunnable)
        } else {
            view?.handler?.removeCallbacks(toggleControlsRunnable)
            view?.handler?.post(toggleControlsRunnable)
        }
    }

    /**
     * Fades the panel out over 500 ms, restores its alpha and button state at the end, then hides
     * controls and drops the pending timers.
     */
    private fun hideStreamingSettings() {
        binding.layoutHud.viewStreamingSettings.fadeOut(500L) {
            visibility = View.GONE
            alpha = 1f
            binding.layoutHud.btnStreamingSettings.isSelected = false
        }
        hideControls()
        view?.handler?.removeCallbacks(hideStreamingRunnable)
        view?.handler?.removeCallbacks(hideControlsRunnable)
    }

    /**
     * A progress of 0 leaves the bar unchanged. Other values are clamped to 0..max: with max
     * 60000, 65000 sets the bar to 60000 and −5 sets it to 0.
     */
    private fun updateProgress(progress: Int) {
        if (progress != 0) {
            val clampedProgress = if (progress < 0) {
                0
            } else if (progress > binding.layoutHud.scrubBar.max) {
                binding.layoutHud.scrubBar.max
            } else {
                progress
            }
            updateProgressText(progress)
            binding.layoutHud.scrubBar.progress = clampedProgress
        }
    }

    /**
     * False when there is no HUD state yet.
     */
    private fun isAdPlaying(): Boolean =
        hudViewModel.currentHudState.value?.adState?.isAdPlaying ?: false

    /**
     * Uses the stored duration, so updateDuration must run before this in the same update.
     */
    private fun updateProgressText(progress: Int) {
        binding.layoutHud.txtProgressDuration.text = hudViewModel.formatProgress(progress, duration)
    }

    /**
     * False with no HUD state or when the cast button state is Unavailable.
     */
    private fun isCastAvailable(): Boolean {
        val state = hudViewModel.hudState.value
        return state != null && state.castButtonState != CastButtonState.Unavailable
    }

    /**
     * False when there is no playlist state yet.
     */
    private fun isPlaylistLocked(): Boolean =
        viewModel.playlistState.value?.isLocked ?: false

    /**
     * Each state update is handled in order: load state, then session status, then selection. A
     * missing PLAYLIST_ID argument loads with an empty id.
     */
    private fun observePlaylistState() {
        viewModel.playlistState.observe(viewLifecycleOwner) { state ->
            onPlaylistStateChanged(state)
            state.sessionStatusEvent?.consume { onSessionStatusChanged(it) }
            state.selectedIndexEvent?.consume { onSelectedIndexChanged(it) }
        }
        viewModel.loadPlaylist(arguments?.getString("PLAYLIST_ID", "") ?: "")
    }

    /**
     * Connects HUD view model streams to the HUD views and to the ad and exit handling.
     */
    private fun observeHudState() {
        hudViewModel.mediaTracks.observe(viewLifecycleOwner) { tracks ->
            tracks.subtitles?.let { binding.layoutHud.viewMediaTracks.setSubtitles(it) }
            tracks.audioTracks?.let { binding.layoutHud.viewMediaTracks.setAudios(it) }
        }
        hudViewModel.thumbnails.observe(viewLifecycleOwner) { thumbnails ->
            binding.layoutHud.scrubBar.thumbnailsAvailable = thumbnails.isAvailable
            binding.layoutHud.scrubBar.thumbnailBitmap = thumbnails.bitmap
        }
        // Panel cappings are pushed only when enabled; the flag also gates the button in
        // updateControlsVisibility.
        hudViewModel.streamingSettings.observe(viewLifecycleOwner) { settings ->
            isStreamingSettingsEnabled = settings.isEnabled
            if (settings.isEnabled) {
                binding.layoutHud.viewStreamingSettings.setCappings(settings.cappings)
            }
        }
        // distinctUntilChanged makes the ad handlers run once per transition, not on every HUD
        // update. The first state also triggers one call, normally onAdBreakEnded.
        hudViewModel.hudState
            .map { it.adState.isAdPlaying }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { isAdBreakPlaying ->
                if (isAdBreakPlaying) {
                    onAdBreakStarted()
                } else {
                    onAdBreakEnded()
                }
            }
        // Main HUD sync. Any status other than PAUSED or PLAYING leaves the play/pause icon as it
        // was.
        hudViewModel.hudState.observe(viewLifecycleOwner) { state ->
            val controls = state.playbackControls
            with(binding.layoutHud) {
                if (controls.isMuted) {
                    btnSound.showOffState()
                } else {
                    btnSound.showOnState()
                }
                when (controls.sessionStatus) {
                    SessionStatus.PAUSED -> btnResumePause.showPlayState()
                    SessionStatus.PLAYING -> btnResumePause.showPauseState()
                    else -> Unit
                }
            }
            val progress = state.progress
            // Duration must be updated before progress so the scrub bar max and the progress text
            // use the new value.
            updateDuration(progress.duration)
            updateProgress(progress.position)
            // Checked on every HUD update; only Finish and Error exit actions act.
            onExitAction(state.exit.action)
            val adState = state.adState
            binding.layoutHud.scrubBar.markdownsPercentagesList = adState.markdownsPercentages
            binding.layoutHud.adBreakCountdown.update(adState.remainingTime, adState.totalTime)
            binding.layoutHud.btnCast.setState(state.castButtonState)
        }
    }

    /**
     * Collects remote key actions for as long as the view lifecycle lasts. Playback keys show
     * controls first, so the following scheduleAutoHide posts the 5 s hide. Seek keys move 10 000
     * ms from the current scrub bar position.
     */
    private fun observeKeyActions() {
        getKeyActionUseCase()
            .onEach { action ->
                when (action) {
                    KeyActionRepository.KeyAction.PLAYPAUSE -> {
                        animateControls(View.VISIBLE)
                        hudViewModel.togglePlayPause()
                        scheduleAutoHide()
                    }
                    KeyActionRepository.KeyAction.FASTFORWARD -> {
                        animateControls(View.VISIBLE)
                        seekBy(10000)
                        scheduleAutoHide()
                    }
                    KeyActionRepository.KeyAction.REWIND -> {
                        animateControls(View.VISIBLE)
                        seekBy(-10000)
                        scheduleAutoHide()
                    }
                    // Same effect as the close button.
                    KeyActionRepository.KeyAction.ESCAPE -> {
                        viewModel.stopPlayback()
                        hudViewModel.exit()
                    }
                    else -> Unit
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Hides controls and drops their timer, allows swiping again and collapses the countdown.
     */
    private fun onAdBreakEnded() {
        hideControlsAndCancelTimer()
        binding.playlist.setHorizontalScrollEnabled(true)
        binding.layoutHud.adBreakCountdown.collapse()
    }

    /**
     * Blocks horizontal swipes during the ad. The countdown expands only when the carousel is not
     * scrolling.
     */
    private fun onAdBreakStarted() {
        hideControlsAndCancelTimer()
        binding.playlist.setHorizontalScrollEnabled(false)
        if (binding.playlist.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            binding.layoutHud.adBreakCountdown.expand()
        }
    }

    /**
     * Writes the scrub bar max only when the duration changes.
     */
    private fun updateDuration(duration: Int) {
        if (this.duration != duration) {
            this.duration = duration
            binding.layoutHud.scrubBar.max = duration
        }
    }

    /**
     * Relative to the scrub bar position and not clamped here: progress 5000 with −10000 asks
     * seekTo(−5000).
     */
    private fun seekBy(progressDiff: Int) {
        val progress = binding.layoutHud.scrubBar.progress
        hudViewModel.seekTo(progress + progressDiff)
    }

    // Visibility and alpha helpers depending on the carousel scale and the player view visibility
    private fun Float.hideIfScaledDown(): Float = if (isScaledDown) 0f else this

    private fun Int.goneIfScaledDown(): Int = if (isScaledDown) View.GONE else this

    private fun Float.hideIfPlayerHidden(): Float = if (!isPlayerViewVisible) 0f else this

    /**
     * In chains such as visibleIfScaledDown().goneIfPlayerHidden() the last call wins, so a hidden
     * player view hides the control even when scaled down.
     */
    private fun Int.goneIfPlayerHidden(): Int = if (!isPlayerViewVisible) View.GONE else this

    /**
     * Forces full opacity while scaled down, whatever the input: 0f.showIfScaledDown() is 1f, so
     * those controls stay on screen.
     */
    private fun Float.showIfScaledDown(): Float = if (isScaledDown) 1f else this

    private fun Int.visibleIfScaledDown(): Int = if (isScaledDown) View.VISIBLE else this

    /**
     * Registers the HUD, the player view, the selected item's player container and the root views
     * of the previous and next items. Holders that are not laid out are skipped.
     */
    private fun updateOverlayViews(index: Int) {
        val views = mutableListOf<ConstraintLayout>(binding.layoutHud.clPlaylistHud, binding.pvPlaylistPlayer)
        playlistAdapter?.getViewHolderAt(index - 1)?.let { views.add(it.binding.root) }
        playlistAdapter?.getViewHolderAt(index)?.let { views.add(it.binding.playerContainer) }
        playlistAdapter?.getViewHolderAt(index + 1)?.let { views.add(it.binding.root) }
        hudViewModel.setOverlayViews(views)
    }

    /**
     * The adapter is told after a 250 ms delay. Auto-hide is scheduled only if the player view is
     * visible and the session is playing.
     */
    private fun scaleDown() {
        playZoomAnimation(true)
        playlistAdapter?.getViewHolderAt(selectedIndex())?.onScaleDown()
        binding.layoutHud.root.postDelayed({ notifyScaledDown() }, 250L)
        updateCurrentItemState()
        if (isPlayerViewVisible && sessionStatus == SessionStatus.PLAYING) {
            scheduleAutoHide()
        }
    }

    /**
     * Skipped when the activity is finishing or nothing is selected. The playing item's holder
     * goes back to its thumbnail. Removing before posting restarts the 1 s delay on each selection
     * change, so quick swipes start only the last one.
     */
    private fun scheduleAutoplay() {
        val activity = activity
        if (activity != null && !activity.isFinishing && selectedIndex() != -1) {
            viewModel.playlistState.value?.playingIndexEvent?.peek()?.let { index ->
                findViewHolder(index)?.showThumbnail()
            }
            view?.handler?.removeCallbacks(autoplayRunnable)
            view?.handler?.postDelayed(autoplayRunnable, 1000L)
        }
    }

    /**
     * Swaps in the animated zoom drawable and starts it; the click handler checks isRunning to
     * ignore taps mid-animation.
     */
    private fun playZoomAnimation(showFullScreenAnim: Boolean) {
        val hud = binding.layoutHud
        if (showFullScreenAnim) {
            hud.btnPlayerZoom.setImageResource(R.drawable.avd_player_zoom_out)
            (hud.btnPlayerZoom.drawable as Animatable).start()
        } else {
            hud.btnPlayerZoom.setImageResource(R.drawable.avd_player_zoom_in)
            (hud.btnPlayerZoom.drawable as Animatable).start()
        }
    }

    /**
     * Cancels idleRunnable because its only scaling action, scaling up, has already happened.
     */
    private fun scaleUp() {
        playZoomAnimation(false)
        refreshAdjacentItems()
        playlistAdapter?.getViewHolderAt(selectedIndex())?.onScaleUp()
        onItemScaledUp()
        view?.handler?.removeCallbacks(idleRunnable)
    }

    /**
     * Scrolls after 500 ms; the resulting selection change goes through onSelectedIndexChanged and
     * autoplay.
     */
    private fun scrollToPosition(nextPosition: Int) {
        val playlist = binding.playlist
        playlist.postDelayed({ playlist.smoothScrollToPosition(nextPosition) }, 500L)
    }

    /**
     * loadedIndex is updated even when nothing is played. The player view is detached before being
     * attached to the new holder, because an Android view can have only one parent. Without
     * forcePlay, selecting the index already playing does nothing.
     */
    private fun playSelectedItem(forcePlay: Boolean, shouldResumeAsset: Boolean = false) {
        val index = selectedIndex()
        loadedIndex = index
        if (index != -1 && (forcePlay || index != playingIndex())) {
            detachPlayerView()
            hudViewModel.reset()
            viewModel.stopPlayback()
            updateOverlayViews(index)
            val item = playlistAdapter?.getItem(index)
                ?.withVideoInitiate(viewModel.playlistState.value?.videoInitiate)
            playlistAdapter?.attachPlayer(binding.pvPlaylistPlayer, index)
            viewModel.play(item, shouldResumeAsset)
        }
    }

    /**
     * The adapter's callback restarts the playlist from item 0: it moves the player view there,
     * plays that item and resets both view models.
     */
    private fun setupAdapter() {
        with(binding) {
            playlistAdapter = PlaylistAdapter(
                LabelKeys.playlistItemData,
                {
                    detachPlayerView()
                    updateOverlayViews(0)
                    updateItemMetadata(0)
                    val item = playlistAdapter?.getItem(0)
                    playlistAdapter?.attachPlayer(pvPlaylistPlayer, 0)
                    viewModel.play(item, false)
                    viewModel.restartPlaylist()
                    hudViewModel.onPlaylistRestarted()
                },
                playlist,
                labels,
                deviceConfigurationInfo.getDeviceConfiguration(),
                featureFlags,
                impressionTracker,
            )
            // Keeps 3 items alive off screen. The transformer scales items between 0.95 and 1.
            playlist.setOffscreenItems(3)
            playlist.adapter = playlistAdapter
            playlist.setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1f)
                    .setMinScale(0.95f)
                    .build(),
            )
        }
    }

    /**
     * Removes the player view from its current parent; if the parent is null or not a ViewGroup,
     * nothing is removed.
     */
    private fun detachPlayerView() {
        hideControls()
        (binding.pvPlaylistPlayer.parent as? ViewGroup)?.removeView(binding.pvPlaylistPlayer)
    }

    private fun hideControlsAndCancelTimer() {
        hideControls()
        view?.handler?.removeCallbacks(hideControlsRunnable)
    }

    /**
     * Restarts the 5 s idle timer unless the playlist is locked, and restarts the 5 s hide timer
     * only while controls are visible.
     */
    private fun scheduleAutoHide() {
        view?.handler?.let { handler ->
            handler.removeCallbacks(idleRunnable)
            if (!isPlaylistLocked()) {
                handler.postDelayed(idleRunnable, 5000L)
            }
            if (areControlsVisible) {
                handler.removeCallbacks(hideControlsRunnable)
                handler.postDelayed(hideControlsRunnable, 5000L)
            }
        }
    }

    /**
     * Sets the width remembered at first layout; does nothing while it is unknown or 0.
     */
    private fun restoreScrubBarWidth() {
        scrubBarWidth?.takeIf { it != 0 }?.let { width ->
            binding.layoutHud.scrubBar.layoutParams.width = width
        }
    }

    /**
     * Fades only the three playback buttons; this set is not stored, so panel toggles do not end
     * it.
     */
    private fun animatePlaybackButtonsAlpha(alpha: Float) {
        val animatorSet = AnimatorSet()
        with(binding.layoutHud) {
            animatorSet.playTogether(
                listOf(
                    btnResumePause.alphaAnimator(alpha),
                    btnForward.alphaAnimator(alpha),
                    btnRewind.alphaAnimator(alpha),
                ),
            )
        }
        animatorSet.start()
    }

    /**
     * Fills the placeholders in the item data label; a null title or duration becomes an empty
     * string. Missing metadata leaves both texts unchanged.
     */
    private fun updateItemMetadata(index: Int) {
        val metadata = playlistAdapter?.getMetadata(index) ?: return
        with(binding.layoutHud) {
            txtItemData.text = labels.getString(
                LabelKeys.playlistItemData,
                "TITLE" to (metadata.title ?: ""),
                "POSITION" to metadata.position.toString(),
                "TOTALCLIPS" to metadata.totalClips.toString(),
                "DURATION" to (metadata.duration?.let { formatDuration(it) } ?: ""),
            )
            txtItemTitle.text = metadata.itemTitle
        }
    }

    /**
     * Builds the adapter, then wires touch, scroll, layout and click handling. Controls start
     * gone.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        setupAdapter()
        val binding = binding
        binding.playlist.addOnItemTouchListener(
            object : RecyclerView.OnItemTouchListener {
                // RecyclerView sends events here only after onInterceptTouchEvent returns true, so
                // the detector sees a pinch from its second pointer onward.
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    scaleGestureDetector?.onTouchEvent(e)
                }

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    val actionMasked = e.actionMasked
                    // ACTION_UP is not intercepted, so the carousel still gets it for flings and
                    // item clicks.
                    if (actionMasked == MotionEvent.ACTION_UP) {
                        onPlaylistTouchUp()
                        return false
                    }
                    // Intercept multi-touch so that pinch gestures reach the scale detector
                    return actionMasked == MotionEvent.ACTION_POINTER_DOWN && e.pointerCount > 1
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            },
        )
        binding.playlist.addScrollStateChangeListener(this)
        binding.playlist.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Only while scaled up: after more than 50 px of horizontal scroll, pending
                // autoplay and tap toggles are cancelled and both panels close.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!isScaledDown) {
                        lastScrollDistance += abs(dx)
                        if (lastScrollDistance > 50) {
                            view?.handler?.removeCallbacks(autoplayRunnable)
                            view?.handler?.removeCallbacks(toggleControlsRunnable)
                            hideMediaTracks()
                            hideStreamingSettings()
                            lastScrollDistance = 0
                        }
                    }
                }
            },
        )
        val hud = binding.layoutHud
        // The listener removes itself in its first call, so the width is captured once, before any
        // expand animation changes it.
        hud.scrubBar.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Remember the initial width so it can be restored after expanding the scrub bar
                    hud.scrubBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrubBarWidth = hud.scrubBar.width
                }
            },
        )
        // A tap on the overlay closes both panels.
        hud.viewOverlay.setOnClickListener {
            hideMediaTracks()
            hideStreamingSettings()
        }
        // Taps are ignored while the zoom drawable animates or the playlist is locked. Passing
        // isScaledDown flips the state: scaled down scales up, and the reverse.
        hud.btnPlayerZoom.setOnClickListener {
            if (!(hud.btnPlayerZoom.drawable as Animatable).isRunning && !isPlaylistLocked()) {
                toggleScale(isScaledDown)
                scheduleAutoHide()
            }
        }
        // Initial icons until the first HUD state arrives.
        hud.btnSound.showOnState()
        hud.btnSound.setOnClickListener {
            hudViewModel.toggleMute()
            scheduleAutoHide()
        }
        hud.btnResumePause.showPauseState()
        hud.btnResumePause.setOnClickListener {
            hudViewModel.togglePlayPause()
            scheduleAutoHide()
        }
        hud.scrubBar.setOnSeekBarAndThumbnailChangeListener(createScrubBarListener())
        hud.btnClose.setOnClickListener {
            viewModel.stopPlayback()
            hudViewModel.exit()
        }
        hud.btnClose.visibility = View.VISIBLE
        // Seek distance comes from the button's own configured value.
        hud.btnForward.setOnClickListener { button ->
            seekBy((button as LegacyFastForwardButton).fastForwardValueInMs)
            scheduleAutoHide()
        }
        hud.btnRewind.setOnClickListener { button ->
            seekBy(-(button as LegacyRewindButton).rewindValueInMs)
            scheduleAutoHide()
        }
        // Opening the panel also schedules its own close in 5 s; there is no interaction listener
        // here to extend it.
        hud.btnStreamingSettings.setOnClickListener {
            if (!isPlaylistLocked()) {
                toggleStreamingSettings()
                scheduleAutoHide()
                view?.handler?.postDelayed(hideStreamingRunnable, 5000L)
            }
        }
        // Picking a capping applies it and closes the panel.
        binding.layoutHud.viewStreamingSettings.setOnCappingSelectedListener { capping ->
            hudViewModel.selectCapping(capping)
            hideStreamingSettings()
        }
        // Like streaming settings; here the interaction listener below restarts the 5 s close.
        hud.btnMediaTracks.setOnClickListener {
            if (!isPlaylistLocked()) {
                toggleMediaTracks()
                scheduleAutoHide()
                view?.handler?.postDelayed(hideMediaTracksRunnable, 5000L)
            }
        }
        hud.btnCast.setOnClickListener {
            chromecastDrawerMenuHandler.get().showMenu()
        }
        val mediaTracksView = this.binding.layoutHud.viewMediaTracks
        mediaTracksView.setOnSubtitleSelectedListener {
            hudViewModel.selectSubtitle(it)
            hideMediaTracks()
        }
        mediaTracksView.setOnAudioSelectedListener {
            hudViewModel.selectAudio(it)
            hideMediaTracks()
        }
        // Any interaction in the panel restarts its 5 s close timer.
        mediaTracksView.setOnInteractionListener {
            view?.handler?.removeCallbacks(hideMediaTracksRunnable)
            view?.handler?.postDelayed(hideMediaTracksRunnable, 5000L)
        }
        updateControlsVisibility(View.GONE)
    }

    /**
     * Reads without consuming the event; −1 with no state or no selection.
     */
    private fun selectedIndex(): Int =
        viewModel.playlistState.value?.selectedIndexEvent?.peek() ?: -1

    /**
     * Null for −1 and for positions whose holder is not currently laid out.
     */
    private fun findViewHolder(currentIndex: Int): PlaylistAdapter.ViewHolder? {
        if (currentIndex == -1) {
            return null
        }
        return binding.playlist.findViewHolderForPosition(currentIndex) as? PlaylistAdapter.ViewHolder
    }

    /**
     * Reads without consuming the event; −1 with no state or nothing playing.
     */
    private fun playingIndex(): Int =
        viewModel.playlistState.value?.playingIndexEvent?.peek() ?: -1

    /**
     * The flag changes only after scaleUp or scaleDown returns, so those run with the old value.
     * When scaling down, the scrub bar expands as the hide starts. The playback buttons are left
     * out of that fade and faded back to 1 at its end. When scaling up, the stored scrub bar width
     * is restored at the end.
     */
    private fun toggleScale(performScaleUp: Boolean) {
        isScaledDown = if (performScaleUp) {
            scaleUp()
            false
        } else {
            scaleDown()
            true
        }
        hideControls(
            onStartAnimCallback = {
                if (isScaledDown) {
                    expandScrubBar()
                }
            },
            onEndAnimCallback = {
                if (!isScaledDown) {
                    restoreScrubBarWidth()
                } else {
                    animatePlaybackButtonsAlpha(1f)
                }
            },
        )
    }

    /**
     * A visible thumbnail fades the other controls out. Dragging only reports scrubbing. The seek
     * happens once, on release. Play/pause is disabled for the duration of the drag.
     */
    private fun createScrubBarListener() = object : OnSeekBarAndThumbnailChangeListener {
        override fun onThumbnailShown() {
            onScrubbingVisibilityChanged(true)
        }

        override fun onThumbnailHidden() {
            onScrubbingVisibilityChanged(false)
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                scheduleAutoHide()
                hudViewModel.onScrubbing(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            binding.layoutHud.btnResumePause.isEnabled = false
            scheduleAutoHide()
            hudViewModel.onScrubStarted()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            hudViewModel.seekTo(seekBar.progress)
            binding.layoutHud.btnResumePause.isEnabled = true
            hudViewModel.onScrubStopped()
        }
    }

    private fun notifyScaledDown() {
        playlistAdapter?.onScaledDown()
    }

    /**
     * With the player view visible, the selected holder hides its thumbnail. Otherwise it shows
     * the thumbnail and details. Does nothing with no selection or no laid-out holder.
     */
    private fun updateCurrentItemState() {
        val index = selectedIndex()
        if (index != -1) {
            findViewHolder(index)?.let { holder ->
                if (isPlayerViewVisible) {
                    holder.hideThumbnail()
                } else {
                    holder.showThumbnail()
                    holder.showDetails()
                }
            }
        }
    }

    /**
     * A new selection ends any ad break and stops the previous item's playback. It then hides the
     * player and controls and queues autoplay in 1 s. Example: playing 2, select 3 gives stop 2,
     * autoplay 3. Re-selecting the playing item while scaled up only refreshes its neighbours.
     */
    private fun onSelectedIndexChanged(adapterPosition: Int) {
        val previousIndex = viewModel.playlistState.value?.playingIndexEvent?.peek()
        if (previousIndex == null || adapterPosition != previousIndex) {
            if (isAdPlaying()) {
                onAdBreakEnded()
            }
            if (previousIndex != null) {
                viewModel.stopPlayback()
                findViewHolder(previousIndex)?.onPlaybackStopped()
            }
            setPlayerViewVisibility(View.GONE)
            hideControls()
            view?.handler?.removeCallbacks(idleRunnable)
            updateCurrentItemState()
            scheduleAutoplay()
        } else if (!isScaledDown) {
            playlistAdapter?.refreshItem(adapterPosition - 1)
            playlistAdapter?.refreshItem(adapterPosition + 1)
        }
    }

    /**
     * Play/pause follows the spinner only when both seek buttons are visible, so an open panel
     * keeps it hidden.
     */
    private fun showLoading(showLoading: Boolean) {
        with(binding.layoutHud) {
            lsPlaylistLoadingSpinner.visibility = if (showLoading) {
                lsPlaylistLoadingSpinner.show()
                View.VISIBLE
            } else {
                lsPlaylistLoadingSpinner.hide()
                View.GONE
            }
            if (btnRewind.isVisible && btnForward.isVisible) {
                btnResumePause.isVisible = !showLoading
                btnResumePause.alpha = 1f
            }
        }
    }

    /**
     * Finish closes the activity. A premium or maturity block skips ahead: with 5 clips and item 2
     * selected, it scrolls to 3 after 500 ms. On the last item, or other errors, the activity
     * finishes. Without metadata for item 0 it returns without finishing.
     */
    private fun onExitAction(exitReason: ExitAction?) {
        if (exitReason == ExitAction.Finish) {
            activity?.finish()
        } else if (exitReason is ExitAction.Error) {
            val isPremiumContent =
                LegacyPlayerError.fromCode(exitReason.errorCode).type == PlayerErrorType.PremiumContent
            val isMaturityRating =
                LegacyPlayerError.fromCode(exitReason.errorCode).type == PlayerErrorType.MaturityRating
            if (isPremiumContent || isMaturityRating) {
                viewModel.onPlaybackBlocked()
                view?.handler?.removeCallbacks(autoplayRunnable)
                val totalClips = playlistAdapter?.getMetadata(0)?.totalClips ?: return
                val nextPosition = selectedIndex() + 1
                if (nextPosition < totalClips) {
                    scrollToPosition(nextPosition)
                    return
                }
            }
            activity?.finish()
        }
    }

    /**
     * Shows the duration text and zoom button, then after 25 ms animates the scrub bar from its
     * current width to the screen width over 500 ms.
     */
    private fun expandScrubBar() {
        val hud = binding.layoutHud
        val context = hud.scrubBar.context
        val screenWidth = getScreenSize(context, deviceConfigurationInfo.getDeviceConfiguration()).width.toInt()
        hud.txtProgressDuration.isVisible = true
        hud.btnPlayerZoom.isVisible = true
        hud.scrubBar.postDelayed(25L) {
            val animation = WidthAnimation(hud.scrubBar, hud.scrubBar.width, screenWidth)
            animation.duration = 500L
            hud.scrubBar.startAnimation(animation)
        }
    }

    /**
     * EMPTY only hides the spinner. LOADED keeps the spinner untouched while the player view is
     * visible and sets adapter items once per event.
     */
    private fun onPlaylistStateChanged(playlistState: PlaylistState) {
        when (playlistState.loadState) {
            PlaylistLoadState.LOADING -> showLoading(true)
            PlaylistLoadState.EMPTY -> showLoading(false)
            PlaylistLoadState.LOADED -> {
                if (!isPlayerViewVisible) {
                    showLoading(false)
                }
                playlistState.itemsEvent?.consume { items ->
                    items?.let { playlistAdapter?.setItems(it) }
                }
                playlistState.playlistName?.let { name ->
                    binding.layoutHud.txtPlaylistName.text = name
                }
            }
            else -> Unit
        }
    }

    /**
     * Cancels the previous fade so only one runs. Cast is included only when available. Showing
     * the thumbnail fades these views out, and hiding it fades them back in.
     */
    private fun onScrubbingVisibilityChanged(isVisible: Boolean) {
        scrubbingAnimator?.cancel()
        val hud = binding.layoutHud
        val views = mutableListOf(
            FadeableView(hud.btnResumePause) { areControlsVisible && !hud.lsPlaylistLoadingSpinner.isVisible },
            FadeableView(hud.btnClose),
            FadeableView(hud.btnSound),
            FadeableView(hud.btnForward) { areControlsVisible },
            FadeableView(hud.btnRewind) { areControlsVisible },
            FadeableView(hud.btnMediaTracks),
            FadeableView(hud.btnStreamingSettings) { isStreamingSettingsEnabled },
            FadeableView(hud.txtPlaylistName),
        )
        if (isCastAvailable()) {
            views.add(FadeableView(hud.btnCast))
        }
        scrubbingAnimator = when (isVisible) {
            true -> fadeOutViews(views)
            false -> fadeInViews(views)
        }
    }

    /**
     * PLAYING acts only when the loaded item is still the selected one, so a status from an item
     * that was swiped away is ignored. It scales up once if allowed, shows the player view and
     * re-shows visible controls. PAUSED while scaled down cancels idle.
     */
    private fun onSessionStatusChanged(coreSessionStatus: SessionStatus) {
        sessionStatus = coreSessionStatus
        when (coreSessionStatus) {
            SessionStatus.PLAYING -> {
                if (loadedIndex == selectedIndex()) {
                    showLoading(false)
                    if (!isPlaylistLocked() && isScaledDown && !isPlayerViewVisible) {
                        toggleScale(true)
                    }
                    setPlayerViewVisibility(View.VISIBLE)
                    if (areControlsVisible) {
                        restoreScrubBarWidth()
                        animateControls(View.VISIBLE)
                    }
                }
            }
            SessionStatus.PAUSED -> {
                if (isScaledDown) {
                    view?.handler?.removeCallbacks(idleRunnable)
                    updateCurrentItemState()
                }
            }
            SessionStatus.FINISHED -> {
                setPlayerViewVisibility(View.GONE)
                updateCurrentItemState()
                val selected = selectedIndex()
                val playing = playingIndex()
                val metadata = playlistAdapter?.getMetadata(0) ?: return
                // With totalClips 5, finishing item 4 closes the activity; other items advance
                // only when the selection is the playing item or is item 0.
                if (selected == metadata.totalClips - 1) {
                    activity?.finish()
                } else if (selected == playing || selected == 0) {
                    scrollToPosition(selected + 1)
                }
            }
            // The selected holder is reset and its thumbnail state refreshed; idle is cancelled.
            SessionStatus.KILLED, SessionStatus.ERRORED -> {
                view?.handler?.removeCallbacks(idleRunnable)
                findViewHolder(selectedIndex())?.reset()
                updateCurrentItemState()
            }
            SessionStatus.REBUFFERING -> showLoading(true)
            else -> Unit
        }
    }

    /**
     * Skipped while the carousel is scrolling.
     */
    private fun refreshAdjacentItems() {
        if (binding.playlist.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val index = selectedIndex()
            playlistAdapter?.refreshItem(index - 1)
            playlistAdapter?.refreshItem(index + 1)
        }
    }

    /**
     * Mirror of toggleStreamingSettings for the media tracks panel. It ends the running controls
     * fade and closes the other panel. The playback controls are hidden while it opens and
     * restored when it closes.
     */
    private fun toggleMediaTracks() {
        controlsAnimator?.end()
        val isMediaTracksShown = binding.layoutHud.viewMediaTracks.isContentVisible()
        if (isMediaTracksShown) {
            view?.handler?.removeCallbacks(hideMediaTracksRunnable)
            scheduleAutoHide()
        } else {
            if (binding.layoutHud.viewStreamingSettings.isVisible) {
                binding.layoutHud.viewStreamingSettings.isVisible = false
                binding.layoutHud.btnStreamingSettings.isSelected = false
                view?.handler?.removeCallbacks(hideStreamingRunnable)
            }
            view?.handler?.removeCallbacks(hideControlsRunnable)
            findViewHolder(selectedIndex())?.hideDetails()
        }
        with(binding.layoutHud) {
            viewMediaTracks.setVisible(!isMediaTracksShown)
            viewOverlay.alpha = if (isMediaTracksShown && isScaledDown && !areControlsVisible) 0f else 1f
            viewOverlay.isVisible = !(isScaledDown && !areControlsVisible && isMediaTracksShown)
            btnForward.isVisible = isMediaTracksShown
            btnRewind.isVisible = isMediaTracksShown
            txtItemTitle.isVisible = isMediaTracksShown
            txtItemData.isVisible = isMediaTracksShown
            btnResumePause.isVisible = isMediaTracksShown
            btnMediaTracks.isSelected = !isMediaTracksShown
            btnPlayerZoom.isVisible = isMediaTracksShown
            scrubBar.isVisible = isMediaTracksShown
            txtProgressDuration.isVisible = isMediaTracksShown
            btnPlayerZoom.isVisible = isMediaTracksShown
        }
    }

    /**
     * Does nothing with no selection or no laid-out holder.
     */
    private fun onItemScaledUp() {
        val index = selectedIndex()
        if (index != -1) {
            findViewHolder(index)?.let { holder ->
                holder.onSelected()
                holder.onExpanded()
            }
        }
    }

    /**
     * contentVisibility is GONE during ads. Example: VISIBLE, scaled down, player hidden gives
     * btnClose VISIBLE but btnSound GONE. Item texts are gone while scaled down.
     * isPerformingScaleDownAnim leaves the three playback buttons as they are.
     */
    private fun updateControlsVisibility(visibility: Int, isPerformingScaleDownAnim: Boolean = false) {
        val contentVisibility = if (isAdPlaying()) View.GONE else visibility
        with(binding.layoutHud) {
            btnClose.visibility = visibility.visibleIfScaledDown()
            btnSound.visibility = visibility.visibleIfScaledDown().goneIfPlayerHidden()
            btnPlayerZoom.visibility = visibility.visibleIfScaledDown().goneIfPlayerHidden()
            scrubBar.visibility = contentVisibility.visibleIfScaledDown().goneIfPlayerHidden()
            txtProgressDuration.visibility = contentVisibility.visibleIfScaledDown().goneIfPlayerHidden()
            btnMediaTracks.visibility = contentVisibility.visibleIfScaledDown().goneIfPlayerHidden()
            btnStreamingSettings.visibility =
                if (isStreamingSettingsEnabled) contentVisibility.visibleIfScaledDown().goneIfPlayerHidden() else View.GONE
            txtItemData.visibility = contentVisibility.goneIfScaledDown().goneIfPlayerHidden()
            txtItemTitle.visibility = contentVisibility.goneIfScaledDown().goneIfPlayerHidden()
            txtPlaylistName.visibility = if (isAdPlaying()) contentVisibility else visibility.visibleIfScaledDown()
            btnCast.visibility =
                if (isCastAvailable()) contentVisibility.visibleIfScaledDown().goneIfPlayerHidden() else View.GONE
            viewOverlay.visibility = visibility.goneIfPlayerHidden()
            if (!isPerformingScaleDownAnim) {
                btnResumePause.visibility =
                    if (!lsPlaylistLoadingSpinner.isVisible) visibility.goneIfPlayerHidden() else View.GONE
                btnForward.visibility = contentVisibility.goneIfPlayerHidden()
                btnRewind.visibility = contentVisibility.goneIfPlayerHidden()
            }
        }
    }

    /**
     * Removes a queued tap toggle first, so it cannot re-show controls right after this hide.
     */
    private fun hideControls(
        onStartAnimCallback: (() -> Unit)? = null,
        onEndAnimCallback: (() -> Unit)? = null,
    ) {
        view?.handler?.removeCallbacks(toggleControlsRunnable)
        animateControls(View.GONE, onStartAnimCallback, onEndAnimCallback)
    }

    /**
     * Fades the HUD toward a target over 500 ms. A request to show is turned into a hide when the
     * loaded item is not the selected one. Hiding restarts the idle timer unless locked.
     * Visibility is set when the fade starts for a show and when it ends for a hide, so both fades
     * are seen.
     */
    private fun animateControls(
        visibility: Int,
        onStartAnimCallback: (() -> Unit)? = null,
        onEndAnimCallback: (() -> Unit)? = null,
    ) {
        var targetVisibility = visibility
        // Controls are only shown for the item that is currently loaded
        if (visibility == View.VISIBLE && loadedIndex != selectedIndex()) {
            targetVisibility = View.GONE
        }
        areControlsVisible = targetVisibility == View.VISIBLE
        if (!areControlsVisible) {
            view?.handler?.let { handler ->
                handler.removeCallbacks(hideControlsRunnable)
                handler.removeCallbacks(idleRunnable)
                if (!isPlaylistLocked()) {
                    handler.postDelayed(idleRunnable, 5000L)
                }
            }
        }
        val controlsAlpha = if (targetVisibility == View.VISIBLE) 1f else 0f
        // Content stays at 0 during ads. secondaryAlpha is 1 while scaled down and the player is
        // visible, even for a hide. It is 0 whenever the player view is hidden.
        val contentAlpha = if (!isAdPlaying()) controlsAlpha else 0f
        val skipPlaybackButtons = onEndAnimCallback != null && isScaledDown
        val secondaryAlpha = contentAlpha.showIfScaledDown().hideIfPlayerHidden()
        val animators = with(binding.layoutHud) {
            // These buttons accept taps only while their target alpha is fully opaque.
            btnPlayerZoom.isEnabled = secondaryAlpha == 1f
            btnMediaTracks.isEnabled = secondaryAlpha == 1f
            btnStreamingSettings.isEnabled = secondaryAlpha == 1f
            // Cast joins only when available. The playback buttons are left out when
            // skipPlaybackButtons is set, and play/pause also while the spinner shows.
            listOfNotNull(
                btnClose.alphaAnimator(controlsAlpha.showIfScaledDown()),
                txtPlaylistName.alphaAnimator(controlsAlpha.showIfScaledDown()),
                txtItemData.alphaAnimator(contentAlpha.hideIfScaledDown().hideIfPlayerHidden()),
                txtItemTitle.alphaAnimator(contentAlpha.hideIfScaledDown().hideIfPlayerHidden()),
                btnSound.alphaAnimator(controlsAlpha.showIfScaledDown().hideIfPlayerHidden()),
                scrubBar.alphaAnimator(secondaryAlpha),
                txtProgressDuration.alphaAnimator(secondaryAlpha),
                btnMediaTracks.alphaAnimator(secondaryAlpha),
                btnStreamingSettings.alphaAnimator(secondaryAlpha),
                btnPlayerZoom.alphaAnimator(secondaryAlpha),
                viewOverlay.alphaAnimator(controlsAlpha),
                btnCast.alphaAnimator(secondaryAlpha).takeIf { isCastAvailable() },
                btnForward.alphaAnimator(contentAlpha.hideIfPlayerHidden()).takeIf { !skipPlaybackButtons },
                btnRewind.alphaAnimator(contentAlpha.hideIfPlayerHidden()).takeIf { !skipPlaybackButtons },
                btnResumePause.alphaAnimator(controlsAlpha.hideIfPlayerHidden())
                    .takeIf { !skipPlaybackButtons && !lsPlaylistLoadingSpinner.isVisible },
            )
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.duration = 500L
        animatorSet.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    isOverlayAnimating = false
                    if (view != null) {
                        updateControlsVisibility(targetVisibility)
                    }
                }

                // The end step runs only if controls are still meant to be hidden; a show started
                // in the meantime leaves its visibilities alone.
                override fun onAnimationEnd(animation: Animator) {
                    isOverlayAnimating = false
                    if (view != null && !areControlsVisible) {
                        updateControlsVisibility(targetVisibility, skipPlaybackButtons)
                        updateItemMetadata(selectedIndex())
                        onEndAnimCallback?.invoke()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}

                // Views are made visible before a show fades in; the start callback runs whatever
                // the direction.
                override fun onAnimationStart(animation: Animator) {
                    isOverlayAnimating = true
                    if (view != null && areControlsVisible) {
                        updateControlsVisibility(targetVisibility)
                    }
                    onStartAnimCallback?.invoke()
                }
            },
        )
        animatorSet.start()
        // Kept so the panel toggles can end it early.
        controlsAnimator = animatorSet
    }

    /**
     * Animates a view's layout width linearly: from 400 to 1920 at interpolatedTime 0.5 gives 400
     * + 760 = 1160. It requests layout on every frame, and willChangeBounds reports that the
     * bounds change.
     */
    private class WidthAnimation(private val view: View, private val initialWidth: Int, private val finalWidth: Int) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            val layoutParams = view.layoutParams
            layoutParams.width = initialWidth + ((finalWidth - initialWidth) * interpolatedTime).toInt()
            view.requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }
}
