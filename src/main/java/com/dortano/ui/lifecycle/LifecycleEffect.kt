package com.dortano.ui.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** The lifecycle callbacks a [LifecycleEffect] sets up. */
class LifecycleEffectScope internal constructor() {
    internal var onResume: (() -> Unit)? = null

    fun onResume(action: () -> Unit) {
        onResume = action
    }
}

/**
 * Runs the callbacks [block] sets up on each matching event of the composition's lifecycle owner
 * while this is composed (onResume: on every resume, returns to the screen too).
 */
@Composable
fun LifecycleEffect(block: LifecycleEffectScope.() -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentBlock = rememberUpdatedState(block)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            val scope = LifecycleEffectScope().apply(currentBlock.value)
            if (event == Lifecycle.Event.ON_RESUME) scope.onResume?.invoke()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
