package ka

/**
 * A module the client's JS runtime reads through the bridge: the signed-in user's credentials
 * (tokens, persona, profile alias) JS reads and keeps. It is bound to the JS global [globalName].
 */
interface UserCredentialStorageModule {
    val globalName: String

    fun addOAuthToken(identity: String, token: String): String
    fun addOttToken(token: String): String
    fun addPersonaId(personaId: String?)
    fun addProfileAlias(profileAlias: String)
    fun getOAuthToken(): String
    fun getOttToken(): String
    fun getPersonaId(): String
    fun getProfileAlias(): String
    fun isSignedIn(): Boolean
    fun removeOAuthToken(): Boolean
    fun removeOttToken(): Boolean
    fun removePersonaId(): Boolean
    fun removeProfileAlias()
}
