package com.dortano.feature.entitlementsrefresh

import com.dortano.core.logging.Logger
import com.dortano.feature.account.usecase.GetAndUpdateUserDetailsUseCase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Brings the user's entitlements up to date: they come with the user details, so a refresh
 * loads and keeps fresh user details. A failed call throws.
 */
@Singleton
class EntitlementsRefreshManager @Inject constructor(
    private val getAndUpdateUserDetailsUseCase: GetAndUpdateUserDetailsUseCase,
) {
    suspend fun refresh() {
        val entitlements = getAndUpdateUserDetailsUseCase().entitlements
        Logger.debug(TAG) { "entitlements refreshed: ${entitlements.joinToString { "${it.name}=${it.state}" }}" }
    }

    private companion object {
        const val TAG = "EntitlementsRefresh"
    }
}
