package playlist

/** What a playlist's player is doing: playing, preparing its item, holding nothing, or paused. */
enum class PlaylistPlayerState {
    Active,
    Preparing,
    Inactive,
    Paused,
}
