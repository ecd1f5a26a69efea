package playlist

import com.sky.core.player.sdk.data.SessionItem

/** A playlist as the playlist store holds it: its items, and the state and item it plays. */
interface PlaylistItem {
    val sessionItems: List<SessionItem>

    /** Puts the playlist into [newPlaylistState] with the item at [newActiveIndex] as its current one. */
    fun setPlaylistState(newPlaylistState: PlaylistState, newActiveIndex: Int)
}
