package com.dortano.feature.profiles.ui

import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.PathInterpolator
import androidx.fragment.app.Fragment
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition

/**
 * The transitions of the profile screens: the [TransitionTargets.main] view moves as a shared
 * element while the other [TransitionTargets.views] fade.
 */
object ProfilesSharedElementTransitions {
    private const val DURATION_MS = 300L

    class TransitionTargets(val main: View, val views: Array<View>)

    class TransitionConfig(
        val targets: TransitionTargets,
        val excluded: Array<View>,
        val listener: Transition.TransitionListener? = null,
    )

    fun pageInterpolator(): TimeInterpolator = PathInterpolator(0.2f, 0f, 0f, 1f)

    /**
     * Sets [fragment]'s transitions: entering ([isEnter]) it fades in the profile targets and moves
     * the background; leaving, the logo targets fade out; coming back, the carousel's.
     */
    fun setup(
        fragment: Fragment,
        isEnter: Boolean,
        profileTransition: TransitionConfig,
        logoTransition: TransitionConfig,
        backgroundTransition: TransitionConfig,
        carouselTransition: TransitionConfig,
    ) {
        if (isEnter) fragment.enterTransition = fade(profileTransition)
        fragment.exitTransition = fade(logoTransition)
        fragment.reenterTransition = fade(carouselTransition)
        fragment.sharedElementEnterTransition = ChangeBounds().apply {
            duration = DURATION_MS
            addTarget(backgroundTransition.targets.main)
            backgroundTransition.listener?.let(::addListener)
        }
    }

    private fun fade(config: TransitionConfig): Transition = Fade().apply {
        duration = DURATION_MS
        config.targets.views.forEach { addTarget(it) }
        config.excluded.forEach { excludeTarget(it, true) }
        config.listener?.let(::addListener)
    }
}
