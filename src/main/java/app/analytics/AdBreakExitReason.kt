package app.analytics

/**
 * Why an ad break was left before it completed.
 */
enum class AdBreakExitReason {
    PlaybackStalled,
}
