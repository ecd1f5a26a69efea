package ka

/**
 * A module the client's JS runtime reads through the bridge: the user's language as the app keeps
 * it. It is bound to the JS global [globalName].
 */
interface LanguageStorageModule {
    val globalName: String

    fun language(): String
}
