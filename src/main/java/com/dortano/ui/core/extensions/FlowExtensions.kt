package com.dortano.ui.core.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow while [owner] is at least started; collection stops on stop and starts over on
 * the next start.
 */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { action(it) }
        }
    }
}

object FlowExtensions {
    /** Collects [flow] into [action] while [owner] is at least started. */
    fun <T> collectIn(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Unit) = flow.collectWithLifecycle(owner) { action(it) }
}

/** Collects this flow into [action] while [owner] is at least started. */
fun <T> Flow<T>.collect(owner: LifecycleOwner, action: (T) -> Unit) = collectWithLifecycle(owner) { action(it) }

/** Collects this flow into [action] while [owner] is at least started. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: (T) -> Unit) = collectWithLifecycle(owner) { action(it) }

/** Shows each state of this flow through [action] while [owner] is at least started. */
fun <T> Flow<T>.bindState(owner: LifecycleOwner, action: (T) -> Unit) = collectWithLifecycle(owner) { action(it) }

/** Collects this flow into [action] while [owner] is at least started. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, action: (T) -> Unit) = collectWithLifecycle(owner) { action(it) }
