package com.dortano.feature.account.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.account.usecase.GetAndUpdateUserDetailsUseCase
import com.dortano.feature.entitlementsrefresh.ShouldRefreshEntitlementsUseCase
import featureflags.FeatureFlag
import featureflags.FeatureFlags
import logging.Logger
import tracing.TraceSection

internal class UpdateUserDetailsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val featureFlags: FeatureFlags,
    private val getAndUpdateUserDetailsUseCase: GetAndUpdateUserDetailsUseCase,
    private val shouldRefreshEntitlementsUseCase: ShouldRefreshEntitlementsUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        TraceSection.begin("CoroutineWorker: UpdateUserDetailsWorker")
        try {
            if (shouldRefreshUserDetails()) {
                Logger.e(tag = "UpdateUserDetailsWorker", message = UpdatingLogMessage)
                // Exceptions from the use case are not caught here; they leave doWork after the
                // trace ends.
                getAndUpdateUserDetailsUseCase()
            }
            // Success is returned whether or not the refresh ran; a skipped update is not a
            // failure.
            return Result.success()
        } finally {
            TraceSection.end()
        }
    }

    // True unless an entitlements refresh is due or entitlement validation is enabled.
    private suspend fun shouldRefreshUserDetails(): Boolean = !(shouldRefreshEntitlementsUseCase() || featureFlags.isEnabled(FeatureFlag.EntitlementValidation))

    private object UpdatingLogMessage : () -> String {
        override fun invoke(): String = "Updating user details"
    }
}
