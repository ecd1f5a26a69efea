package com.sky.sps.account

import com.sky.sps.account.AccountManagerKeys.CLIENT_DEVICE_ID
import com.sky.sps.account.AccountManagerKeys.DRM_HOUSEHOLD_ID
import com.sky.sps.account.AccountManagerKeys.OTT_TOKEN
import com.sky.sps.account.AccountManagerKeys.PERSONA_ID
import com.sky.sps.account.AccountManagerKeys.WEB_TOKEN
import com.sky.sps.vault.VaultLight

/**
 * An internal class that has access to store OTT and OAuth2 tokens to [VaultLight].
 */
internal class ClientRepositoryImpl constructor(
    private val vaultApi: VaultLight,
    private val client: String
) : ClientRepository {

    companion object {
        const val DIVIDER = "_"
    }

    /**
     * Each container reads the vault on first access only, then serves the cached value until
     * reset or init replaces it.
     */
    private val ottTokenContainer = TokenContainer {
        readToken(OTT_TOKEN)
    }

    private val webTokenContainer = TokenContainer {
        readToken(WEB_TOKEN)
    }

    /**
     * Reads token value from vault. This method is invoked only in case when sdk user didn't
     * initialized TokenContainer with new value.
     */
    private fun readToken(key: AccountManagerKeys): String? =
        vaultApi.read(prefixedKey(key.name))

    /**
     * Namespaces token keys per client: client "tv" with OTT_TOKEN gives "tv_OTT_TOKEN". Device,
     * household and persona ids are stored unprefixed, so all clients share them.
     */
    private fun prefixedKey(key: String): String = "$client$DIVIDER$key"

    private fun clearWebToken() {
        // Reset drops the cached value, so the next read goes back to the vault, which by then
        // holds null.
        webTokenContainer.reset()
        writeToken(WEB_TOKEN, null)
    }

    private fun writeToken(key: AccountManagerKeys, value: String?) {
        vaultApi.write(prefixedKey(key.name), value)
    }

    override fun deleteAllTokens() {
        deleteOttToken()
        clearWebToken()
    }

    override fun deleteOttToken() {
        ottTokenContainer.reset()
        writeToken(OTT_TOKEN, null)
    }

    override fun getDeviceId(): String? {
        return vaultApi.read(CLIENT_DEVICE_ID.name)
    }

    override fun getDrmHouseholdId(): String? {
        return vaultApi.read(DRM_HOUSEHOLD_ID.name)
    }

    override fun getOttToken(): String? = ottTokenContainer.value

    override fun getPersonaId(): String? {
        val personaId = vaultApi.read(PERSONA_ID.name)
        // An empty stored id is reported as null, so callers only need a null check.
        return if (personaId.isNullOrEmpty()) null else personaId
    }

    override fun getWebOAuthToken(): String? = webTokenContainer.value

    override fun isAuthTokenAvailable(): Boolean = webTokenContainer.isAvailable()

    override fun isOttTokenAvailable(): Boolean = ottTokenContainer.isAvailable()

    /**
     * Saves the OAuth2 token inside of [TokenContainer] if it differs from the current one,
     * and then removes any saved OTT token.
     */
    override fun saveOAuthToken(token: String?) {
        // check if the token differs from the current one
        if (webTokenContainer.isNot(token)) {
            // persist the new web oauth token
            webTokenContainer.init(token)
            // This branch also runs for a null token, so saving null clears the stored web token
            // and then the OTT token.
            writeToken(WEB_TOKEN, token)

            // remove any saved ott token
            deleteOttToken()
        }
    }

    /**
     * An equal token is skipped only once the container is loaded; the first save after start or
     * reset always writes.
     */
    override fun saveOttToken(token: String?) {
        // check if the current token differs from the last.
        if (ottTokenContainer.isNot(token)) {
            // save the token
            ottTokenContainer.init(token)

            // persist ott token
            writeToken(OTT_TOKEN, token)
        }
    }

    override fun setDeviceId(id: String?) {
        vaultApi.write(CLIENT_DEVICE_ID.name, id)
    }

    override fun setDrmHouseholdId(drmHouseholdId: String?) {
        vaultApi.write(DRM_HOUSEHOLD_ID.name, drmHouseholdId)
    }
}
