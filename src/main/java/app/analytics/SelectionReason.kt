package app.analytics

/**
 * Why the adaptive track selection picked its track.
 */
enum class SelectionReason {
    Initial,
    Adaptive,
    BufferHealthPanic,
    Other,
}
