package playlist

import com.sky.core.player.sdk.data.SessionItem
import player.error.PlayerError

/** Hears how the player preloads a playlist's items. */
interface PlaylistPreloadListener {
    fun onPreloadStarted(sessionItem: SessionItem)

    fun onPreloadComplete(sessionItem: SessionItem)

    fun onPreloadError(sessionItem: SessionItem, error: PlayerError?)

    /** The player began playing the preloaded item. */
    fun onUsedByPlayer(sessionItem: SessionItem)
}
