package com.dortano.feature.profiles.ui

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/** Starts postponed enter transitions of the profile screens. */
object PostponedTransitions {

    /**
     * Starts [fragment]'s postponed enter transition after [timeoutMs], in case nothing started it
     * earlier (starting it again does nothing).
     */
    fun startAfterTimeout(fragment: Fragment, timeoutMs: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (fragment.isAdded) fragment.startPostponedEnterTransition()
        }, timeoutMs)
    }
}
