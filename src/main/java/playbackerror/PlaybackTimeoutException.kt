package playbackerror

/** Playback waited longer than its limit (e.g. a buffering spell that did not end). */
class PlaybackTimeoutException(message: String) : Exception(message)
