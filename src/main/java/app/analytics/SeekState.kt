package app.analytics

/**
 * The stage of a seek reported by a seek event.
 */
enum class SeekState {
    STARTED,
    PROCESSED,
}
