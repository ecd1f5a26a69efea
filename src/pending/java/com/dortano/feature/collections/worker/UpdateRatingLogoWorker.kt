/*
 * Runs the rating logo refresh as background work, traced under a single label.
 */
package com.dortano.feature.collections.worker

import android.content.Context
import androidx.tracing.trace
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.core.work.retryOrFailure
import com.dortano.feature.collections.usecase.FetchFreshRatingLogosUseCase

/**
 * A worker that fetches fresh rating logos, retrying on failure.
 */
class UpdateRatingLogoWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val fetchFreshRatingLogosUseCase: FetchFreshRatingLogosUseCase,
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result = trace("CoroutineWorker: UpdateRatingLogoWork") {
        // Each fetch result maps to a work outcome: a client failure hands off to retryOrFailure
        // with 3, and a success finishes the work as succeeded.
        when (fetchFreshRatingLogosUseCase()) {
            is ClientResult.Failure -> retryOrFailure(3)
            is ClientResult.Success -> Result.success()
        }
    }
}
