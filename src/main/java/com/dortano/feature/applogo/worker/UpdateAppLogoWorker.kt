/*
 * Runs as a Hilt-built background job that refreshes app logos: it calls the fetch use case once,
 * turns the client result into a WorkManager result, and wraps the call in a trace section.
 */
package com.dortano.feature.applogo.worker

import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.feature.applogo.usecase.FetchFreshAppLogosUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.tracing.Trace
import com.dortano.core.work.retryOrFailure

@HiltWorker
internal class UpdateAppLogoWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchFreshAppLogosUseCase: FetchFreshAppLogosUseCase
) : CoroutineWorker(
    appContext = context,
    params = workerParameters
) {

    override suspend fun doWork(): Result {
        try {
            Trace.beginSection("CoroutineWorker: UpdateAppLogo")
            // A Success finishes the work. Any Failure hands the outcome to retryOrFailure with
            // the argument 3.
            return when (fetchFreshAppLogosUseCase()) {
                is ClientResult.Success -> Result.success()
                is ClientResult.Failure -> retryOrFailure(3)
            }
        } finally {
            // The finally block closes the trace section on success, on failure or when an
            // exception is thrown, so begin and end stay paired.
            Trace.endSection()
        }
    }
}
