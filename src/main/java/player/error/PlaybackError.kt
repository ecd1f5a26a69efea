package player.error

/**
 * An error while content plays: a code (e.g. "BLC" for a buffering timeout, "NIC" for no internet
 * connectivity, "OEC" for an OVP error while offline), its message, whether it ends the session, and
 * the domain and sub-code that the player reported with it.
 */
class PlaybackError(
    code: String = "",
    message: String? = null,
    isFatal: Boolean = true,
    val domain: String? = null,
    val subCode: String? = null,
    cause: Throwable? = null,
) : PlayerError(code, message, isFatal, cause)
