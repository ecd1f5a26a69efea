/*
 * Warms continue-watching data in a WorkManager coroutine job. It calls the use case once and
 * reports success whatever that returns, while an exception from the call propagates instead.
 */
package com.dortano.feature.bootstrap.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.continuewatching.usecase.FetchContinueWatchingUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class PrefetchContinueWatchingWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchContinueWatchingUseCase: FetchContinueWatchingUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // The result is dropped, so a failed fetch still ends as success.
        fetchContinueWatchingUseCase()
        return Result.success()
    }
}
