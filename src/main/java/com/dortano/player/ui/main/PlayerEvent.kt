package com.dortano.player.ui.main

import com.dortano.player.model.error.PlayerError

/** What the player view's presenter asks the view to do once. */
sealed class PlayerEvent {
    data class ShowError(val error: PlayerError) : PlayerEvent()

    /** The screen plays again after an error: the error's dialog goes. */
    data object CloseError : PlayerEvent()

    data object OpenAppSettings : PlayerEvent()

    data object RequestPermission : PlayerEvent()
}
