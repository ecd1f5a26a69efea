package com.sky.sps.account

interface ClientRepository {

    /**
     * Deletes all client tokens stored inside of storage. Currently OTT and OAuth2 tokens are
     * supported.
     */
    fun deleteAllTokens()

    /**
     * Deletes current OTT token.
     */
    fun deleteOttToken()

    /**
     * Returns currently stored device Id.
     */
    fun getDeviceId(): String?

    /**
     * Returns currently stored Drm HouseholdId
     */
    fun getDrmHouseholdId(): String?

    /**
     * Returns currently stored OTT token.
     */
    fun getOttToken(): String?

    /**
     * Returns persona Id.
     */
    @Throws(InterruptedException::class)
    fun getPersonaId(): String?

    /**
     * Returns currently stored OAuth2 token that was returned from web authentication.
     */
    fun getWebOAuthToken(): String?

    /**
     * Returns boolean is Auth token is available or not.
     */
    fun isAuthTokenAvailable(): Boolean

    /**
     * Return boolean if OTTtoken is available or not.
     */
    fun isOttTokenAvailable(): Boolean

    /**
     * Saves OAuth2 token.
     */
    @Throws(InterruptedException::class)
    fun saveOAuthToken(token: String?)

    /**
     * Saves OTT token.
     */
    fun saveOttToken(token: String?)

    /**
     * Sets up a new device ID.
     */
    @Throws(InterruptedException::class)
    fun setDeviceId(id: String?)

    /**
     * Sets up a new Drm Household ID
     */
    @Throws(InterruptedException::class)
    fun setDrmHouseholdId(id: String?)
}
