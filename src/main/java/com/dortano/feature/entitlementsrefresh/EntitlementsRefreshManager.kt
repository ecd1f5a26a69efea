package com.dortano.feature.entitlementsrefresh

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dortano.core.logging.Logger
import com.dortano.feature.account.usecase.GetAndUpdateUserDetailsUseCase
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch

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

    /** Refreshes them while [owner] lives (a screen shown again); a failed refresh leaves the kept ones. */
    fun refresh(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            try {
                refresh()
            } catch (e: IOException) {
                Logger.warn(TAG, e) { "entitlements not refreshed" }
            }
        }
    }

    private companion object {
        const val TAG = "EntitlementsRefresh"
    }
}
