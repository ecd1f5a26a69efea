/*
 * Refreshes labels for the current language as a WorkManager job. The fetch is wrapped in a trace
 * section, and the use case's client result is mapped onto a WorkManager result.
 */
package com.dortano.feature.labels.worker

import dagger.assisted.AssistedInject
import dagger.assisted.Assisted
import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.feature.labels.usecase.FetchFreshLabelsForCurrentLanguageUseCase
import androidx.tracing.Trace
import com.dortano.core.work.retryOrFailure

@HiltWorker
class UpdateLabelsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchFreshLabelsForCurrentLanguageUseCase: FetchFreshLabelsForCurrentLanguageUseCase,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            // The section is opened inside the try so the finally below always closes it, which
            // keeps begin and end calls paired even when the fetch throws.
            Trace.beginSection("CoroutineWorker: UpdateLabelsWork")

            val result = fetchFreshLabelsForCurrentLanguageUseCase.execute(
                FetchFreshLabelsForCurrentLanguageUseCase.Params(false),
            )

            // This when is the value of the try, so its branch becomes the worker's result; the
            // finally only ends the trace section and leaves that result unchanged.
            when (result) {
                is ClientResult.Success -> Result.success()
                is ClientResult.Failure -> {
                    // Failures are turned into a result by retryOrFailure using this worker and
                    // the value 5.
                    retryOrFailure(5)
                }
            }
        } finally {
            Trace.endSection()
        }
    }
}
