package ka

/**
 * A module the client's JS runtime reads through the bridge: where JS reports the server's clock.
 * It is bound to the JS global [globalName].
 */
interface ServerTimestampModule {
    val globalName: String

    fun setServerTimestamp(timestamp: Long)
}
