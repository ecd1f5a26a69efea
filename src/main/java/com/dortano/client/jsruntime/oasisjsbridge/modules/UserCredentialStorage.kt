/*
 * Exposes credential storage to JavaScript: OAuth and OTT tokens, a persona id, a profile alias
 * and a signed-in check. Each method forwards its arguments and result unchanged to the injected
 * module. All storage rules, including what the returned strings and booleans mean, are therefore
 * decided there, and the bridge keeps no state or checks of its own.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import de.renmezo.oasisjsbridge.JsToJavaInterface
import ka.UserCredentialStorageModule

internal class UserCredentialStorage(private val userCredentialStorageModule: UserCredentialStorageModule) :
    JsToJavaInterface {

    fun addOAuthToken(identity: String, token: String): String =
        userCredentialStorageModule.addOAuthToken(identity, token)

    fun addOttToken(token: String): String =
        userCredentialStorageModule.addOttToken(token)

    /**
     * This is the only parameter that accepts null, so JavaScript may pass null here and it
     * reaches the module as is.
     */
    fun addPersonaId(personaId: String?) {
        userCredentialStorageModule.addPersonaId(personaId)
    }

    fun addProfileAlias(profileAlias: String) {
        userCredentialStorageModule.addProfileAlias(profileAlias)
    }

    fun getOAuthToken(): String =
        userCredentialStorageModule.getOAuthToken()

    fun getOttToken(): String =
        userCredentialStorageModule.getOttToken()

    fun getPersonaId(): String =
        userCredentialStorageModule.getPersonaId()

    fun getProfileAlias(): String =
        userCredentialStorageModule.getProfileAlias()

    fun isSignedIn(): Boolean =
        userCredentialStorageModule.isSignedIn()

    fun removeOAuthToken(): Boolean =
        userCredentialStorageModule.removeOAuthToken()

    fun removeOttToken(): Boolean =
        userCredentialStorageModule.removeOttToken()

    fun removePersonaId(): Boolean =
        userCredentialStorageModule.removePersonaId()

    fun removeProfileAlias() {
        userCredentialStorageModule.removeProfileAlias()
    }
}
