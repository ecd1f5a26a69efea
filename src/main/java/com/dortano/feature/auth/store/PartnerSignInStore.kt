package com.dortano.feature.auth.store

/**
 * Signs the user in with a token handed over by a partner app.
 */
interface PartnerSignInStore {
    /**
     * True when the partner's token signed the user in.
     */
    suspend fun signIn(token: String): Boolean
}
