package com.fenrario.dortano.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether the app is in the background: none of its activities is started (the process lifecycle
 * that androidx.lifecycle keeps over all of them).
 */
object ActivityLifecycleListener {
    fun isAppInBackground(): Boolean = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
