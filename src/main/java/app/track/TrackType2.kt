package app.track

/**
 * The kind of a track, as sorted from its group's track type.
 */
enum class TrackType2 {
    AUDIO,
    VIDEO,
    TEXT,
}
