package com.dortano.player.model.exitaction

/** How a player screen is to be left. */
sealed class ExitAction {
    /** The screen closes. */
    data object Finish : ExitAction()

    /** The playback failed with [errorCode]. */
    data class Error(val errorCode: String) : ExitAction()
}
