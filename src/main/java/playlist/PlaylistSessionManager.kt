/*
 * Tracks the playlists held in its PlaylistStore and answers how many are preparing, which one is
 * active, and which session indices to prepare for a given playlist state. Store reads and
 * recorded session states go through playlistStore.lock, while preparingRange is pure computation
 * and takes no lock.
 */
package playlist

import com.sky.core.player.sdk.data.SessionItem
import support.AdapterHelper
import java.util.LinkedHashSet
import kotlin.math.max
import kotlin.math.min

internal class PlaylistSessionManager: PlaylistSessionManagerApi {

    init {
        AdapterHelper.register(this, null)
    }

    internal val playlistStore = PlaylistStore() // per PlaylistController

    fun countPreparing(): Int {
        var count = 0
        synchronized(playlistStore.lock) {
            playlistStore.items.forEach {
                // The cast requires every store item to be a PlaylistControllerImpl; any other
                // PlaylistItem throws ClassCastException.
                if ((it as PlaylistControllerImpl).playlistState == PlaylistState.PREPARING) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Returns the first ACTIVE playlist in store order, or null when none is active.
     */
    fun findActiveItem(): PlaylistItem? {
        synchronized(playlistStore.lock) {
            return playlistStore.items.firstOrNull {
                (it as PlaylistControllerImpl).playlistState == PlaylistState.ACTIVE
            }
        }
    }

    /** Each playlist's items' session states, as the playlists last reported them. */
    private val sessionStates: MutableMap<PlaylistItem, MutableMap<SessionItem, ComponentState>> = mutableMapOf()

    /**
     * Creates the playlist's inner map on first use; a repeat call for the same item overwrites
     * its state.
     */
    fun updateSessionState(playlist: PlaylistItem, sessionItem: SessionItem, state: ComponentState) {
        synchronized(playlistStore.lock) {
            sessionStates.getOrPut(playlist) { mutableMapOf() }[sessionItem] = state
        }
    }

    fun preparingRange(
        controller: PlaylistControllerImpl,
        sessionItems: ArrayList<SessionItem>,
        currentIndex: Int,
        newPlaylistState: PlaylistState
    ): Set<Int> {
        // An empty list gives an empty set for ACTIVE, and a single item gives {0}.
        val indices = when (newPlaylistState) {

            // Current item and its neighbours
            PlaylistState.ACTIVE -> {
                // With five items (lastIndex 4): current 2 gives {1, 2, 3} and current 0 gives {0,
                // 1}; current 4 leaves maxIndex null, read as 0, so the else branch yields {0, 3,
                // 4}, wrapping to the first item.
                val minIndex = max(0, currentIndex - 1)
                val maxIndex = min(sessionItems.lastIndex, currentIndex + 1).takeIf { it > currentIndex }
                (0..sessionItems.lastIndex).mapNotNullTo(LinkedHashSet<Int>()) { index ->
                    if (minIndex <= maxIndex ?: 0) {
                        index.takeIf { index in minIndex..(maxIndex ?: 0) }
                    } else {
                        index.takeIf { index in 0..(maxIndex ?: 0) || index in minIndex..sessionItems.lastIndex }
                    }
                }
            }

            // CURRENT
            PlaylistState.PREPARING -> setOf(currentIndex)

            // NONE
            PlaylistState.INACTIVE -> emptySet()
        }
        println("vpt-1767 calcPreparingRange: $indices, currentIndex=$currentIndex, sessionItems.lastIndex=${sessionItems.lastIndex}, playlistState=$newPlaylistState, maxActivePlaylistSessions=3")
        return indices
    }

}
