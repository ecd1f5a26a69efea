package com.dortano.feature.bootstrap.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.continuewatching.usecase.FetchContinueWatchingUseCase

class PrefetchContinueWatchingWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val fetchContinueWatchingUseCase: FetchContinueWatchingUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // The result is discarded, so the worker reports success unless the call throws.
        fetchContinueWatchingUseCase()
        return Result.success()
    }
}
