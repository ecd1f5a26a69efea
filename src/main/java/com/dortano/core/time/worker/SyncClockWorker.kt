package com.dortano.core.time.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.core.time.usecase.SyncClockUseCase

/**
 * Each run performs one clock sync and reports the outcome to WorkManager.
 */
internal class SyncClockWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val syncClockUseCase: SyncClockUseCase,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val success = syncClockUseCase.sync()
        // A failed sync asks WorkManager to retry under its backoff policy instead of failing the
        // work.
        return when(success) {
            true -> Result.success()
            false -> Result.retry()
        }
    }
}
