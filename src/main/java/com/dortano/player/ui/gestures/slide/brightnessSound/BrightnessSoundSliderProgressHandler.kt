package com.dortano.player.ui.gestures.slide.brightnessSound

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The level (0..1) one swipe slider adjusts, brightness or sound: a swipe moves it by a fraction
 * of the screen's height; when the swipe ends the slider hides with an animation.
 */
class BrightnessSoundSliderProgressHandler {

    /**
     * [isAdjusting]: a swipe is moving the level; else the slider is hidden, with an animation
     * when [animateHide] is true (null: at once).
     */
    data class PlayerSliderProgressState(
        val isAdjusting: Boolean,
        val progress: Float,
        val animateHide: Boolean?,
    )

    private val mutableStates = MutableStateFlow(PlayerSliderProgressState(isAdjusting = false, progress = 0f, animateHide = null))

    val states: StateFlow<PlayerSliderProgressState> = mutableStates.asStateFlow()

    val progress: Float get() = mutableStates.value.progress

    /** The current level, read from the device; the slider stays hidden. */
    fun reset(progress: Float) {
        mutableStates.value = PlayerSliderProgressState(isAdjusting = false, progress = progress.coerceIn(0f, 1f), animateHide = null)
    }

    /** Moves the level by [delta] (kept within 0..1) and returns the new level. */
    fun adjust(delta: Float): Float {
        val progress = (mutableStates.value.progress + delta).coerceIn(0f, 1f)
        mutableStates.value = PlayerSliderProgressState(isAdjusting = true, progress = progress, animateHide = null)
        return progress
    }

    /** The swipe ended: the slider fades out (a slider that was not adjusting stays as it is). */
    fun finish() {
        val state = mutableStates.value
        if (state.isAdjusting) mutableStates.value = state.copy(isAdjusting = false, animateHide = true)
    }

    /** Hides the slider at once. */
    fun hide() {
        mutableStates.value = mutableStates.value.copy(isAdjusting = false, animateHide = null)
    }
}
