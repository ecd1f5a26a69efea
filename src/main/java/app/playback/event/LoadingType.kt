package app.playback.event

/**
 * The stages of a load. The first constant starts a milestone span and the last one ends it.
 */
enum class LoadingType {
    Start,
    End,
}
