/*
 * Runs as a background work item that fetches fresh app settings through the use case. It maps
 * Success to a completed result and Failure to a retry. The whole fetch is wrapped in a named
 * trace section.
 */
package com.dortano.appsettings.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.appsettings.usecase.FetchFreshAppSettingsUseCase
import com.dortano.client.ClientResult
import androidx.tracing.Trace
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Fetches fresh app settings once, inside a traced section, and retries when the fetch fails.
 */
@HiltWorker
class UpdateAppSettingsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchFreshAppSettingsUseCase: FetchFreshAppSettingsUseCase,
) : CoroutineWorker(
    context,
    workerParameters,
) {

    override suspend fun doWork(): Result {
        return try {
            // The section begins inside the try block, so the matching endSection in finally
            // closes it on every exit path.
            Trace.beginSection("CoroutineWorker: UpdateAppSettingsWork")
            when (fetchFreshAppSettingsUseCase()) {
                is ClientResult.Success -> Result.success()
                is ClientResult.Failure -> Result.retry()
            }
        } finally {
            // This runs after the when expression has produced its result, and also when the fetch
            // throws, which keeps begin and end calls balanced on this thread.
            Trace.endSection()
        }
    }
}
