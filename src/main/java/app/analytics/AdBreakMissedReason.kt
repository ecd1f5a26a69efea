package app.analytics

/**
 * Why an ad break was missed.
 */
enum class AdBreakMissedReason {
    PlaybackNotReady,
}
