/*
 * Runs a clock sync as background work: the injected use case's sync result becomes the work
 * result, so true finishes the work and false asks the work manager to schedule a retry.
 */
package com.dortano.core.time.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.core.time.usecase.SyncClockUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
internal class SyncClockWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val syncClockUseCase: SyncClockUseCase,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val success = syncClockUseCase.sync()
        return when(success) {
            true -> Result.success()
            false -> Result.retry()
        }
    }
}
