package app.player

import androidx.media3.common.Player
import player.CorePlayer

/**
 * Stand-in for the player library's player components (the library is not served): the media3
 * player inside, and seeking on the library's stitched timeline (the content with its client-side
 * ad breaks played in): [seekTo] takes a position on it, [exact] (null: the player's default) asks
 * for the exact frame rather than the nearest sync frame.
 */
interface PlayerComponents : CorePlayer {
    val internalPlayer: Player

    fun seekTo(positionMs: Long, exact: Boolean?)
}
