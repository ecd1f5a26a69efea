package com.dortano.player.ui.gestures.slide.brightnessSound

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow

/**
 * The player's swipe controls: a vertical swipe on the screen's left half sets the screen
 * brightness, on its right half the media volume (the swipe's length over the screen's height
 * is the change of level). [BrightnessSoundPlayerSwipeControlsView] shows the levels and applies
 * the brightness to the window; the volume is set here on the device's music stream.
 */
class SwipeControlsPresenter(private val activity: Activity) {

    private val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val brightness = BrightnessSoundSliderProgressHandler()
    private val sound = BrightnessSoundSliderProgressHandler()

    fun brightnessStates(): Flow<BrightnessSoundSliderProgressHandler.PlayerSliderProgressState> = brightness.states

    fun soundStates(): Flow<BrightnessSoundSliderProgressHandler.PlayerSliderProgressState> = sound.states

    /** Reads the current levels: the window's brightness (else the system's) and the music volume. */
    fun start() {
        val windowBrightness = activity.window.attributes.screenBrightness
        brightness.reset(if (windowBrightness >= 0f) windowBrightness else systemBrightness())
        sound.reset(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume().toFloat())
    }

    fun release() {
        brightness.hide()
        sound.hide()
    }

    /** A swipe on the brightness side moved by [delta] of the screen's height (up is positive). */
    fun onBrightnessSwipe(delta: Float) {
        brightness.adjust(delta)
    }

    /** A swipe on the sound side moved by [delta] of the screen's height (up is positive). */
    fun onSoundSwipe(delta: Float) {
        val level = sound.adjust(delta)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (level * maxVolume()).roundToInt(), 0)
    }

    fun onSwipeEnd() {
        brightness.finish()
        sound.finish()
    }

    private fun maxVolume(): Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)

    private fun systemBrightness(): Float =
        Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, MAX_SYSTEM_BRIGHTNESS / 2) /
            MAX_SYSTEM_BRIGHTNESS.toFloat()

    private companion object {
        const val MAX_SYSTEM_BRIGHTNESS = 255
    }
}
