package ads

/** The stream format a playback URL names: DASH (an .mpd manifest), or one the player can't play. */
enum class PlaybackFormat {
    DASH,
    UNSUPPORTED,
}
