package com.dortano.feature.profiles.ui

import android.animation.TimeInterpolator
import android.view.Gravity
import android.view.View
import android.view.animation.PathInterpolator
import androidx.fragment.app.Fragment
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionSet

/**
 * The transitions of the profile screens: the [TransitionTargets.main] view moves as a shared
 * element while the other [TransitionTargets.views] fade.
 */
object ProfilesSharedElementTransitions {
    private const val DURATION_MS = 300L

    class TransitionTargets(val main: View?, val views: Array<out View?>) {
        /** [main] alone. */
        constructor(main: View?) : this(main, emptyArray())
    }

    class TransitionConfig(
        val targets: TransitionTargets,
        val excluded: Array<View> = emptyArray(),
        val listener: Transition.TransitionListener? = null,
        val groups: Array<TransitionGroup> = emptyArray(),
    ) {
        companion object {
            /** The [targets] fade; each of [transitions] moves its own views. */
            operator fun invoke(
                targets: TransitionTargets,
                transitions: Array<TransitionGroup>,
                transitionListener: Transition.TransitionListener? = null,
            ): TransitionConfig = TransitionConfig(targets, emptyArray(), transitionListener, transitions)
        }
    }

    /** Views that move together: [main] and the [others] that follow it. */
    sealed class TransitionGroup(val main: View, val others: Array<View>)

    class Fade(main: View, others: Array<View>) : TransitionGroup(main, others)

    /** Slides in from (or out to) the bottom of the screen. */
    class Slide(main: View, others: Array<View>) : TransitionGroup(main, others)

    fun pageInterpolator(): TimeInterpolator = PathInterpolator(0.2f, 0f, 0f, 1f)

    val interpolator: TimeInterpolator get() = pageInterpolator()

    fun interpolator(): TimeInterpolator = pageInterpolator()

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
            backgroundTransition.targets.main?.let(::addTarget)
            backgroundTransition.listener?.let(::addListener)
        }
    }

    private fun fade(config: TransitionConfig): Transition = androidx.transition.Fade().apply {
        duration = DURATION_MS
        config.targets.views.forEach { it?.let(::addTarget) }
        config.excluded.forEach { excludeTarget(it, true) }
        config.listener?.let(::addListener)
    }

    /**
     * Sets the transitions of a screen shown over the profiles: [enter] (when [isEnter]) fades it
     * in, [exit] and [back] out as another opens over it or it closes; with [isShared] its
     * [enter] targets' main view also moves as a shared element.
     */
    fun apply(
        fragment: Fragment,
        isEnter: Boolean,
        isShared: Boolean,
        enter: TransitionConfig,
        exit: TransitionConfig,
        back: TransitionConfig,
    ) {
        if (isEnter) fragment.enterTransition = fade(enter)
        fragment.exitTransition = fade(exit)
        fragment.returnTransition = fade(back)
        if (isShared) {
            fragment.sharedElementEnterTransition = ChangeBounds().apply {
                duration = DURATION_MS
                enter.targets.main?.let(::addTarget)
            }
        }
    }

    /**
     * Sets the transitions of a screen shown over the profiles as [apply] does, and [reenter] when
     * it shows again as a screen opened over it closes.
     */
    fun setTransitions(
        fragment: Fragment,
        isEnter: Boolean,
        isShared: Boolean,
        enter: TransitionConfig,
        exit: TransitionConfig,
        back: TransitionConfig,
        reenter: TransitionConfig,
    ) {
        apply(fragment, isEnter, isShared, enter, exit, back)
        fragment.reenterTransition = fade(reenter)
    }

    /**
     * Sets the transitions of a screen of the create/edit journey: [enterTransition] and
     * [exitTransition] when it opens and when another opens over it; [enterSharedTransition] when it
     * shows again as that one closes (the avatar moving back), [exitSharedTransition] when it closes.
     */
    fun configure(
        fragment: Fragment,
        enterTransition: TransitionConfig,
        enterSharedTransition: TransitionConfig,
        exitTransition: TransitionConfig,
        exitSharedTransition: TransitionConfig,
    ) {
        fragment.enterTransition = build(enterTransition)
        fragment.exitTransition = build(exitTransition)
        fragment.reenterTransition = build(enterSharedTransition)
        fragment.returnTransition = build(exitSharedTransition)
    }

    private fun build(config: TransitionConfig): Transition = TransitionSet().apply {
        addTransition(fade(config))
        config.groups.forEach { group ->
            val transition = when (group) {
                is Fade -> androidx.transition.Fade()
                is Slide -> androidx.transition.Slide(Gravity.BOTTOM).apply { interpolator = pageInterpolator() }
            }
            transition.duration = DURATION_MS
            transition.addTarget(group.main)
            group.others.forEach { transition.addTarget(it) }
            addTransition(transition)
        }
    }
}
