package com.dortano.legacy.monolith.player

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The player of a screen: the screen's [PlayerViewModel] (the one its player view plays through),
 * for the other parts of the screen that tell it what to play (the playlist carousel).
 */
@ActivityRetainedScoped
class ScreenPlayer @Inject constructor() {
    private val _player = MutableStateFlow<PlayerViewModel?>(null)
    val player: StateFlow<PlayerViewModel?> = _player.asStateFlow()

    internal fun attach(player: PlayerViewModel) {
        _player.value = player
    }

    internal fun detach(player: PlayerViewModel) {
        _player.compareAndSet(player, null)
    }
}
