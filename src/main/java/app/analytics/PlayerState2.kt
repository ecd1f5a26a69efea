package app.analytics

/**
 * The stage of a seek reported by a seek event.
 */
enum class PlayerState2 {
    STARTED,
    PROCESSED,
}
