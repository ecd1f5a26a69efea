package com.fenrario.dortano.player

/**
 * The TV player's state as the web app and the media session hear it (by ordinal, through the
 * player's "state" update).
 */
enum class PlayerStates {
    Loading,
    Playing,
    Paused,
    Seeking,
    Rebuffering,
    Stopped,
}
