/*
 * Background WorkManager job, built through Hilt's assisted injection, that refreshes rating logos
 * through the fetch use case and turns its client result into a work result, wrapping the run in a
 * named trace section.
 */
package com.dortano.feature.ratinglogos.worker

import dagger.assisted.AssistedInject
import dagger.assisted.Assisted
import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.feature.ratinglogos.usecase.FetchFreshRatingLogosUseCase
import androidx.tracing.Trace
import com.dortano.core.work.retryOrFailure

@HiltWorker
class UpdateRatingLogoWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchFreshRatingLogosUseCase: FetchFreshRatingLogosUseCase,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Paired with `endSection` in `finally`, so the section closes even if `execute` throws or
        // the coroutine is cancelled.
        Trace.beginSection("CoroutineWorker: UpdateRatingLogoWork")
        return try {
            when (fetchFreshRatingLogosUseCase.execute()) {
                is ClientResult.Success -> Result.success()
                is ClientResult.Failure -> retryOrFailure(maxAttempts = 3)
            }
        } finally {
            Trace.endSection()
        }
    }
}
