package app.analytics

/**
 * Why playback is suppressed while it should play, by its media3 value.
 */
enum class PlaybackSuppressionReason(val value: Int) {
    PLAYBACK_SUPPRESSION_REASON_NONE(0),
    PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS(1),
    PLAYBACK_SUPPRESSION_REASON_UNSUITABLE_AUDIO_ROUTE(2),
    PLAYBACK_SUPPRESSION_REASON_UNSUITABLE_AUDIO_OUTPUT(3),
    ;

    companion object {
        val all: List<PlaybackSuppressionReason> = entries
    }
}
