/*
 * Refreshes the stored user details in the background, but only when no entitlements refresh is
 * due and entitlement validation is off. Hilt supplies the context and worker parameters through
 * assisted injection, and the feature flags and use cases from the graph. The whole run sits
 * inside one trace section. When it returns, it always reports success, whether the update ran or
 * was skipped.
 */
package com.dortano.feature.account.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.account.usecase.GetAndUpdateUserDetailsUseCase
import com.dortano.feature.entitlementsrefresh.ShouldRefreshEntitlementsUseCase
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.core.logging.Logger
import androidx.tracing.Trace

@HiltWorker
internal class UpdateUserDetailsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val featureFlags: FeatureFlags,
    private val getAndUpdateUserDetailsUseCase: GetAndUpdateUserDetailsUseCase,
    private val shouldRefreshEntitlementsUseCase: ShouldRefreshEntitlementsUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Trace.beginSection("CoroutineWorker: UpdateUserDetailsWorker")
        try {
            if (shouldRefreshUserDetails()) {
                Logger.e(tag = "UpdateUserDetailsWorker", message = UpdatingLogMessage)
                getAndUpdateUserDetailsUseCase()
            }
            // Skipping the update also counts as success, so WorkManager treats a skipped run as
            // finished work.
            return Result.success()
        } finally {
            Trace.endSection()
        }
    }

    // True unless an entitlements refresh is due or entitlement validation is enabled.
    private suspend fun shouldRefreshUserDetails(): Boolean = !(shouldRefreshEntitlementsUseCase() || featureFlags.isEnabled(FeatureFlag.EntitlementValidation))

    private object UpdatingLogMessage : () -> String {
        override fun invoke(): String = "Updating user details"
    }
}
