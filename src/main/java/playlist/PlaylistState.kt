package playlist

/**
 * The part a playlist plays among the app's playlists: ACTIVE plays its current item on the shared
 * player with its neighbours prepared, PREPARING prepares only its current item, INACTIVE holds no
 * session.
 */
enum class PlaylistState {
    ACTIVE,
    PREPARING,
    INACTIVE,
}

/** The player state a playlist in this state reports. */
internal fun PlaylistState.toPlayerState(): PlaylistPlayerState =
    when (this) {
        PlaylistState.ACTIVE -> PlaylistPlayerState.Active
        PlaylistState.PREPARING -> PlaylistPlayerState.Preparing
        PlaylistState.INACTIVE -> PlaylistPlayerState.Inactive
    }
