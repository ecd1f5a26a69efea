package viewanimations

import android.view.View
import com.dortano.ui.core.animations.FadeAnimations

/** Fades the view out over [duration] ms; it is GONE once transparent. */
fun View.hideAnimated(duration: Long) = FadeAnimations.fadeOut(this, duration)

/** Makes the view visible and fades it in over [duration] ms. */
fun View.showAnimated(duration: Long) = FadeAnimations.fadeIn(this, duration)
