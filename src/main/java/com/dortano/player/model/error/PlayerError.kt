package com.dortano.player.model.error

/** An error the player shows in a dialog: [id] names it, [action] is the dialog's main button. */
data class PlayerError(
    val id: String,
    val title: String,
    val message: String,
    val action: PlayerErrorAction,
)

/** The main button of a player error dialog. */
sealed class PlayerErrorAction {
    /** Closes the dialog, ending the playback. */
    data class Close(val label: String) : PlayerErrorAction()

    /** Opens the web page [slug]. */
    data class OpenLink(val label: String, val slug: String?) : PlayerErrorAction()

    /** No main button. */
    data object None : PlayerErrorAction()
}
