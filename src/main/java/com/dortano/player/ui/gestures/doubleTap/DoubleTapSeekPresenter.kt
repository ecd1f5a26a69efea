package com.dortano.player.ui.gestures.doubleTap

import com.dortano.legacy.monolith.player.PlayerViewModel
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A double tap seeks the player screen's session by [stepMs] (kept within the stream); double taps
 * in a row add up from where the last one went, and the skipped seconds show until
 * [INDICATOR_MS] after the last tap.
 */
abstract class DoubleTapSeekPresenter(
    private val viewModel: PlayerViewModel,
    private val stepMs: Long,
) {
    private val mutableState = MutableStateFlow<PlayerActionState>(PlayerActionState.Idle)
    val state: StateFlow<PlayerActionState> = mutableState.asStateFlow()

    private var scope: CoroutineScope? = null
    private var hideJob: Job? = null
    private var lastTarget = 0L

    fun start() {
        if (scope == null) scope = MainScope()
    }

    fun destroy() {
        scope?.cancel()
        scope = null
        mutableState.value = PlayerActionState.Idle
    }

    fun onDoubleTap(doubleTapEvent: DoubleTapEvent) {
        val session = viewModel.session ?: return
        val current = mutableState.value
        val from = if (current is PlayerActionState.Seeking) lastTarget else viewModel.position.value
        val duration = viewModel.duration.value
        lastTarget = (from + stepMs).coerceAtLeast(0L).let { if (duration > 0) it.coerceAtMost(duration) else it }
        session.seek(lastTarget)
        val seconds = (current as? PlayerActionState.Seeking)?.seconds ?: 0L
        mutableState.value = PlayerActionState.Seeking(seconds + abs(stepMs) / 1000)
        hideJob?.cancel()
        hideJob = scope?.launch {
            delay(INDICATOR_MS)
            mutableState.value = PlayerActionState.Idle
        }
    }

    companion object {
        const val SEEK_STEP_MS = 10_000L
        const val INDICATOR_MS = 1_000L
    }
}
