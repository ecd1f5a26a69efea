package player.error

/** An error getting or using the licence that decrypts the content. */
class DrmError(
    code: String,
    message: String? = null,
    isFatal: Boolean = true,
    cause: Throwable? = null,
) : PlayerError(code, message, isFatal, cause)
