package player.error

/** An error from the playout request that gives the session its stream. */
class PlayoutError(
    code: String,
    message: String? = null,
    isFatal: Boolean = true,
    cause: Throwable? = null,
) : PlayerError(code, message, isFatal, cause)
