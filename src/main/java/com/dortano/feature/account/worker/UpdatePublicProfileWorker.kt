/*
 * Runs the fresh public profile fetch as a WorkManager job built by Hilt. It maps a successful
 * client result to job success. Any failure is passed to retryOrFailure, whose return value
 * becomes the job's result. The whole run is wrapped in a trace section.
 */
package com.dortano.feature.account.worker

import dagger.assisted.AssistedInject
import dagger.assisted.Assisted
import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.feature.account.usecase.FetchFreshPublicProfileUseCase
import androidx.tracing.Trace
import com.dortano.core.work.retryOrFailure

@HiltWorker
class UpdatePublicProfileWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchFreshPublicProfileUseCase: FetchFreshPublicProfileUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        try {
            Trace.beginSection("CoroutineWorker: UpdatePublicProfile")
            // The when is used as an expression with no else branch, so it must cover every
            // ClientResult case. Adding another ClientResult subtype would stop this from
            // compiling until a branch is added.
            val result = when (fetchFreshPublicProfileUseCase.invoke()) {
                is ClientResult.Success -> {
                    ListenableWorker.Result.success()
                }
                is ClientResult.Failure -> {
                    // The failure result is left to retryOrFailure, which receives this worker
                    // and the value 3.
                    retryOrFailure(3)
                }
            }
            return result
        } finally {
            // Runs on every exit path, including when the use case or retryOrFailure throws, so
            // the trace section never stays open.
            Trace.endSection()
        }
    }
}
