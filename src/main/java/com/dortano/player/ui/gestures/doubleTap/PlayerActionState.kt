package com.dortano.player.ui.gestures.doubleTap

/** What a double-tap seek control shows: nothing, or the seconds its double taps in a row skipped. */
sealed interface PlayerActionState {
    data object Idle : PlayerActionState

    data class Seeking(val seconds: Long) : PlayerActionState
}
