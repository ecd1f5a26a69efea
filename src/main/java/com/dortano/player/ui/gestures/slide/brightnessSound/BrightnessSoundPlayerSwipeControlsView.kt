/*
 * A swipe overlay that shows brightness and volume indicators and takes its state from a
 * presenter. When attached, the view registers itself as an observer of the lifecycle owner found
 * in the view tree and collects the presenter's brightness and sound flows on that owner. The
 * presenter is started in onStart and released in onDestroy. While a state reports that it is
 * adjusting, its progress is clamped to 0..1; brightness is also written to the activity window.
 * Any other state fades out that indicator's icon and bar. On detach, the window's brightness goes
 * back to the system.
 */
package com.dortano.player.ui.gestures.slide.brightnessSound

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.player.ui.VolumeIconResources
import com.dortano.player.ui.gestures.databinding.SwipeControlsBinding

class BrightnessSoundPlayerSwipeControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseSwipeControlsView(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /**
     * Inflating with attachToParent set to true adds the layout's children to this view during
     * construction.
     */
    private val binding: SwipeControlsBinding = SwipeControlsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The getter builds new animators on every access, so each hide starts fresh animators from
     * the views' current alpha.
     */
    private val brightnessComponentsToHide: List<ValueAnimator>
        get() = listOf(
            createAlphaAnimator(binding.brightnessProgressBar, 0f),
            createAlphaAnimator(binding.brightnessIcon, 0f),
        )
    /**
     * findViewTreeLifecycleOwner returns null when no owner is set on the view tree, and this cast
     * then throws.
     */
    private val lifecycleOwner: LifecycleOwner
        get() = findViewTreeLifecycleOwner() as LifecycleOwner
    private val soundComponentsToHide: List<ValueAnimator>
        get() = listOf(
            createAlphaAnimator(binding.soundProgressBar, 0f),
            createAlphaAnimator(binding.soundIcon, 0f),
        )

    /**
     * Must be assigned before the view is attached, because onAttachedToWindow reads it straight
     * away.
     */
    lateinit var presenter: SwipeControlsPresenter

    override fun onStart(owner: LifecycleOwner) {
        presenter.start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter.release()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the owner is already started, the lifecycle brings a newly added observer up to date,
        // so onStart, and with it presenter.start, runs right away.
        lifecycleOwner.lifecycle.addObserver(this)
        presenter.brightnessStates().collectWithLifecycle(lifecycleOwner, ::handleBrightnessState)
        presenter.soundStates().collectWithLifecycle(lifecycleOwner, ::handleSoundState)
    }

    override fun onDetachedFromWindow() {
        // Runs before super, so the window's brightness override is cleared whenever the overlay
        // leaves the window.
        resetBrightness()
        super.onDetachedFromWindow()
    }

    private fun handleBrightnessState(brightnessState: BrightnessSoundSliderProgressHandler.PlayerSliderProgressState) {
        when {
            brightnessState.isAdjusting -> {
                // For example, a progress of 1.3 becomes 1.0 and -0.2 becomes 0.0.
                val clampedBrightness: Float = brightnessState.progress.coerceIn(0f, 1f)
                setBrightness(clampedBrightness)
            }

            else -> {
                // A null animateHide hides the indicator instantly.
                val animated: Boolean = brightnessState.animateHide ?: false
                hideBrightnessComponents(animated = animated)
            }
        }
    }

    private fun applyBrightnessProgress(volatileBrightness: Float) {
        binding.brightnessProgressBar.alpha = 1f
        // The icon's opacity follows the brightness: at 0.4 the icon's alpha is 0.4 and the bar
        // shows 40.
        binding.brightnessIcon.alpha = volatileBrightness
        // toInt truncates, so 0.456 gives 45.
        binding.brightnessProgressBar.progress = (volatileBrightness * 100f).toInt()
    }

    private fun handleSoundState(soundState: BrightnessSoundSliderProgressHandler.PlayerSliderProgressState) {
        when {
            soundState.isAdjusting -> {
                val clampedVolume: Float = soundState.progress.coerceIn(0f, 1f)
                setVolumeProgress(clampedVolume)
            }

            else -> {
                val animated: Boolean = soundState.animateHide ?: false
                hideSoundComponents(animated = animated)
            }
        }
    }

    private fun hideBrightnessComponents(animated: Boolean) {
        hideComponents(brightnessComponentsToHide, animated)
    }

    private fun hideSoundComponents(animated: Boolean) {
        hideComponents(soundComponentsToHide, animated)
    }

    private fun hideComponents(animations: List<ValueAnimator>, animated: Boolean) {
        AnimatorSet().apply {
            playTogether(animations)
            if (!animated) {
                // With zero duration the views jump straight to alpha 0. Otherwise each animator
                // keeps its default duration.
                duration = 0L
            }
        }.start()
    }

    private fun createAlphaAnimator(view: View, toValue: Float): ValueAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, toValue)
    }

    private fun setBrightness(brightness: Float) {
        // If no Activity is found, neither the window nor the indicator changes.
        val activity = context.findActivity()
        if (activity != null) {
            val window: Window = activity.window
            val layoutParams: WindowManager.LayoutParams = window.attributes
            // A value in 0..1 overrides the system brightness for this window only.
            layoutParams.screenBrightness = brightness
            // The change takes effect only once the edited attributes are set back on the window.
            window.setAttributes(layoutParams)
            applyBrightnessProgress(brightness)
        }
    }

    private fun resetBrightness() {
        val activity = context.findActivity()
        if (activity != null) {
            val window: Window = activity.window
            val layoutParams: WindowManager.LayoutParams = window.attributes
            // A negative value hands brightness control back to the system
            layoutParams.screenBrightness = -1f
            window.setAttributes(layoutParams)
        }
    }

    private fun setVolumeProgress(volumeProgress: Float) {
        // For example, 0.5 maps to 50, and truncation turns 0.999 into 99.
        val modifiedProgress: Int = (volumeProgress * 100).toInt()
        binding.soundProgressBar.alpha = 1f
        binding.soundIcon.alpha = 1f
        // The muted icon appears only at exactly 0. Any positive progress shows the volume icon.
        val volumeIconDrawable: Int = VolumeIconResources.mutedIcon.takeIf { volumeProgress == 0f }
            ?: VolumeIconResources.volumeIcon
        binding.soundIcon.setBackgroundResource(volumeIconDrawable)
        binding.soundProgressBar.progress = modifiedProgress
    }
}

// Unwraps context wrappers until an Activity is found
private fun Context.findActivity(): Activity? {
    var currentContext: Context? = this
    while (currentContext is ContextWrapper && currentContext !is Activity) {
        currentContext = currentContext.baseContext
    }
    // If the chain ends at a context that is neither a wrapper nor an Activity, this returns null.
    return currentContext as? Activity
}
