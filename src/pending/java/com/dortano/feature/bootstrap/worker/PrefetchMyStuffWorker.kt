package com.dortano.feature.bootstrap.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.mystuff.usecase.GetFreshMyStuffUseCase
import kotlinx.coroutines.flow.first

class PrefetchMyStuffWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val getFreshMyStuffUseCase: GetFreshMyStuffUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Only the first emission is awaited, and then collection stops. Success is reported
        // regardless of its content.
        getFreshMyStuffUseCase().first()
        return Result.success()
    }
}
