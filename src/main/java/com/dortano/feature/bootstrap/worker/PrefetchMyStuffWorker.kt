/*
 * Warms the my-stuff data in a WorkManager coroutine job. It waits for the first value from the
 * use case's flow, then reports success.
 */
package com.dortano.feature.bootstrap.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.mystuff.usecase.GetFreshMyStuffUseCase
import kotlinx.coroutines.flow.first
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class PrefetchMyStuffWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val getFreshMyStuffUseCase: GetFreshMyStuffUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // first() suspends until one value arrives and then cancels the flow. If the flow
        // completes without emitting, it throws NoSuchElementException.
        getFreshMyStuffUseCase().first()
        return Result.success()
    }
}
