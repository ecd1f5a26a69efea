package player.error

/**
 * Base of the errors that a playback session reports to its listener. It is an Exception, so it can
 * be thrown, held and handed on as one; the kind of error is its subtype.
 */
open class PlayerError(
    val code: String,
    override val message: String? = null,
    val isFatal: Boolean = true,
    override val cause: Throwable? = null,
) : Exception(message, cause)
