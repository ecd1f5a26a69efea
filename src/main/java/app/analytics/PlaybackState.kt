package app.analytics

/**
 * The player's playback state, by its media3 value; UNKNOWN stands for "no state seen yet".
 */
enum class PlaybackState(val value: Int) {
    UNKNOWN(-1),
    IDLE(1),
    BUFFERING(2),
    READY(3),
    ENDED(4),
    ;

    companion object {
        val valueMap: Map<Int, PlaybackState> = entries.associateBy { it.value }
    }
}
