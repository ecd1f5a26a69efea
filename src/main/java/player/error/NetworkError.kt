package player.error

/** An error reaching a server: no connection, a timeout or an HTTP failure. */
class NetworkError(
    code: String,
    message: String? = null,
    isFatal: Boolean = true,
    cause: Throwable? = null,
) : PlayerError(code, message, isFatal, cause)
