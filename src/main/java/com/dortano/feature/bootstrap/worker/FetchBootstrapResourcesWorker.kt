/*
 * Fetches bootstrap resources in a WorkManager coroutine job, wrapped in a trace section. A
 * success ends the work, and any failure asks WorkManager to retry.
 */
package com.dortano.feature.bootstrap.worker

import dagger.assisted.AssistedInject
import dagger.assisted.Assisted
import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.feature.bootstrap.usecase.FetchBootstrapResourcesUseCase
import androidx.tracing.Trace

@HiltWorker
class FetchBootstrapResourcesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchBootstrapResourcesUseCase: FetchBootstrapResourcesUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // The whole fetch runs inside one trace section
        try {
            Trace.beginSection("CoroutineWorker: FetchBootstrapResourcesWorker")

            // Failure is never final here. Nothing in this worker caps the number of attempts.
            return when (fetchBootstrapResourcesUseCase(FetchBootstrapResourcesUseCase.Params(false))) {
                is ClientResult.Success<*> -> {
                    Result.success()
                }
                is ClientResult.Failure -> {
                    Result.retry()
                }
            }
        } finally {
            // Runs on both return paths and when the use case throws, so begin and end calls stay
            // paired.
            Trace.endSection()
        }
    }
}
