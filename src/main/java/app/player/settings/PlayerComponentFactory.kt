package app.player.settings

import app.analytics.PlayerEventListener

/** What the player's parts are made with: the events they report on ([listener], none when null). */
interface PlayerComponentFactory {
    val listener: PlayerEventListener?
}
