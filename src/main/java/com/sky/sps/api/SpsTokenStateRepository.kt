package com.sky.sps.api

import com.sky.sps.account.ClientRepository

/**
 * Where the OTT token stands: read from the client repository, except while a login is pending.
 */
open class SpsTokenStateRepository(private val clientRepository: ClientRepository) {
    @Volatile
    private var requestPending = false

    open fun syncAndGetState(): SpsTokenAvailabilityState? = when {
        requestPending -> SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING
        clientRepository.isOttTokenAvailable() -> SpsTokenAvailabilityState.OK
        clientRepository.isAuthTokenAvailable() -> SpsTokenAvailabilityState.NO_OTT_TOKEN
        else -> SpsTokenAvailabilityState.NO_TOKENS
    }

    open fun setStatePending() {
        requestPending = true
    }

    open fun setStateOk(token: String) {
        clientRepository.saveOttToken(token)
        requestPending = false
    }

    open fun setStateNoOttToken() {
        clientRepository.deleteOttToken()
        requestPending = false
    }
}
