package ka

/**
 * A module the client's JS runtime reads through the bridge: whether the profiles service runs in
 * failover mode. It is bound to the JS global [globalName].
 */
interface ProfilesFailoverModule {
    val globalName: String

    fun isInFailoverMode(): Boolean
}
