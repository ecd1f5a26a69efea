package ka

/**
 * A module the client's JS runtime reads through the bridge: a string key-value cache JS keeps
 * between calls. It is bound to the JS global [globalName].
 */
interface CacheModule {
    val globalName: String

    fun getValue(key: String): String?
    fun setValue(key: String, value: String)
    fun deleteValue(key: String)
}
