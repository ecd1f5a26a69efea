package app.playback.event

/**
 * The stages of an initialisation step. The first constant starts a milestone span and the last one ends it.
 */
enum class InitialisationType {
    Start,
    End,
}
