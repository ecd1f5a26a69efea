package com.dortano.feature.entitlementsrefresh

import com.dortano.feature.account.datasource.UserDetailsDataSource
import javax.inject.Inject

/**
 * An entitlements refresh is due while one of the kept entitlements is still being set up (a
 * purchase or change not yet settled: state "PENDING"); the refresh then brings its final state.
 */
class ShouldRefreshEntitlementsUseCase @Inject constructor(
    private val userDetails: UserDetailsDataSource,
) {
    suspend operator fun invoke(): Boolean =
        userDetails.get()?.entitlements.orEmpty().any { it.state.equals(STATE_PENDING, ignoreCase = true) }

    private companion object {
        const val STATE_PENDING = "PENDING"
    }
}
