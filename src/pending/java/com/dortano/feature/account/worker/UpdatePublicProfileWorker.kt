package com.dortano.feature.account.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.feature.account.usecase.FetchFreshPublicProfileUseCase
import tracing.Tracer
import workresult.WorkResultFactory

class UpdatePublicProfileWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val fetchFreshPublicProfileUseCase: FetchFreshPublicProfileUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        try {
            Tracer.beginSection("CoroutineWorker: UpdatePublicProfile")
            val result = when (fetchFreshPublicProfileUseCase.invoke()) {
                is ClientResult.Success -> {
                    ListenableWorker.Result.success()
                }
                is ClientResult.Failure -> {
                    // The failure result is left to WorkResultFactory, which receives this worker
                    // and the value 3.
                    WorkResultFactory.failure(this, 3)
                }
            }
            return result
        } finally {
            // Closes the trace section on success, failure or a thrown exception.
            Tracer.endSection()
        }
    }
}
