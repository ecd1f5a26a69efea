package ka

/**
 * A module the client's JS runtime reads through the bridge: where JS sends the collections
 * service log messages. It is bound to the JS global [globalName].
 */
interface CollectionsServiceLoggerModule {
    val globalName: String

    fun sendMessage(message: String)
}
