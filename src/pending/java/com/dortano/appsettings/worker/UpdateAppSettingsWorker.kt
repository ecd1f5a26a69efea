package com.dortano.appsettings.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.appsettings.usecase.FetchFreshAppSettingsUseCase
import com.dortano.client.ClientResult
import tracing.Tracer

/**
 * Fetches fresh app settings once, inside a traced section, and retries when the fetch fails.
 */
class UpdateAppSettingsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val fetchFreshAppSettingsUseCase: FetchFreshAppSettingsUseCase,
) : CoroutineWorker(
    context,
    workerParameters,
) {

    override suspend fun doWork(): Result {
        return try {
            // The section is closed in finally, so it ends on success, on retry and when the fetch
            // throws.
            Tracer.beginSection("CoroutineWorker: UpdateAppSettingsWork")
            // A failure returns retry, so WorkManager runs the work again under the request's
            // backoff policy.
            when (fetchFreshAppSettingsUseCase()) {
                is ClientResult.Success -> Result.success()
                is ClientResult.Failure -> Result.retry()
            }
        } finally {
            Tracer.endSection()
        }
    }
}
