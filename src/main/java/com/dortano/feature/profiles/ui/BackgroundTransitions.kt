package com.dortano.feature.profiles.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dortano.feature.profiles.ui.model.PersonaModel
import java.util.concurrent.TimeUnit

/**
 * The profile screens' shared background transitions.
 */
object BackgroundTransitions {

    /** The longest a screen waits for its avatar before its postponed enter transition runs anyway. */
    private const val ENTER_TRANSITION_TIMEOUT_MS = 500L

    /**
     * Makes sure the postponed enter transition of [fragment] starts: at the latest after
     * [ENTER_TRANSITION_TIMEOUT_MS], if nothing started it before.
     */
    fun scheduleEnterTransition(fragment: Fragment) {
        fragment.postponeEnterTransition(ENTER_TRANSITION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
    }

    fun schedulePostponedTransition(fragment: Fragment) = scheduleEnterTransition(fragment)

    fun prepare(fragment: Fragment) = scheduleEnterTransition(fragment)

    fun setTransitions(fragment: Fragment) = scheduleEnterTransition(fragment)

    fun applyTo(fragment: Fragment) = scheduleEnterTransition(fragment)

    fun setup(fragment: Fragment) = scheduleEnterTransition(fragment)

    fun setupTransitions(fragment: Fragment) = scheduleEnterTransition(fragment)

    fun applyEnterTransition(fragment: Fragment) = scheduleEnterTransition(fragment)

    fun apply(fragment: Fragment, delayMs: Long) = postponeTransition(fragment, delayMs)

    fun attachTransitionRoot(fragment: Fragment, root: ViewGroup) = applySharedElementTransition(root)

    fun applySharedElementTransition(fragment: Fragment, root: ViewGroup) = applySharedElementTransition(root)

    fun refreshTransitionRoot(root: View) = updateLayout(root)

    /**
     * Postpones the enter transition of [fragment] until the screen starts it, at the latest
     * [delayMs] after the usual timeout.
     */
    fun postponeTransition(fragment: Fragment, delayMs: Long) {
        fragment.postponeEnterTransition(ENTER_TRANSITION_TIMEOUT_MS + delayMs, TimeUnit.MILLISECONDS)
    }

    /** [root] moves as one in the screen's transitions, its children not one by one. */
    fun applySharedElementTransition(root: ViewGroup) {
        root.isTransitionGroup = true
    }

    /** Lays [root] out anew, e.g. for a new configuration. */
    fun updateLayout(root: View) {
        root.requestLayout()
    }

    /** The transition name of [persona]'s background, shared by the screens that show it in [color]. */
    fun transitionName(persona: PersonaModel, color: String?): String = "profile_background_${persona.id}_${color.orEmpty()}"
}
