package com.dortano.player.ui.playlist

import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.SessionStatus

/**
 * What the playlist carousel shows: how far its playlist has loaded, its name and items, the item
 * selected and the one playing, and the playing session's last status. The events are each taken
 * once ([Event.consume]); [Event.peek] reads one without taking it.
 */
data class PlaylistState(
    val loadState: PlaylistLoadState = PlaylistLoadState.LOADING,
    val playlistName: String? = null,
    /** Whether the carousel keeps to its item (no scaling, no idle timer): no playlist asks for it yet. */
    val isLocked: Boolean = false,
    /** How the items' playback was started, passed on with each item. */
    val videoInitiate: String? = null,
    val itemsEvent: Event<List<PlaylistItem>?>? = null,
    val selectedIndexEvent: Event<Int>? = null,
    val playingIndexEvent: Event<Int>? = null,
    val sessionStatusEvent: Event<SessionStatus>? = null,
)

enum class PlaylistLoadState {
    LOADING,
    EMPTY,
    LOADED,
}

/** A value to act on once. */
class Event<T>(private val content: T) {
    private var consumed = false

    fun consume(action: (T) -> Unit) {
        if (consumed) return
        consumed = true
        action(content)
    }

    fun peek(): T = content
}

/** One item of a playlist: the video the carousel plays for it, and how its playback was started. */
data class PlaylistItem(
    val sessionItem: CoreSessionItem,
    val videoInitiate: String? = null,
) {
    fun withVideoInitiate(videoInitiate: String?) = copy(videoInitiate = videoInitiate)
}

/** What the carousel tells of an item: its title, the playlist's, its place in it and its length (ms). */
data class PlaylistItemMetadata(
    val title: String?,
    val itemTitle: String?,
    val position: Int,
    val totalClips: Int,
    val duration: Long?,
)
