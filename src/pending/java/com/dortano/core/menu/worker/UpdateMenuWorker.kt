package com.dortano.core.menu.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.core.menu.usecase.FetchFreshMenuUseCase
import tracing.Tracer
import workresult.WorkResultFactory

/**
 * CoroutineWorker that fetches a fresh menu in the background.
 *
 * @param context the context
 * @param workerParameters the parameters specific to WorkManager
 * @param fetchFreshMenuUseCase the use case that fetches the fresh menu
 */
class UpdateMenuWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val fetchFreshMenuUseCase: FetchFreshMenuUseCase
) : CoroutineWorker(context, workerParameters) {

    /**
     * Fetches a fresh menu inside a trace section.
     * A successful fetch completes the work; a failed one is mapped by [WorkResultFactory] with 3 attempts.
     *
     * @return the work result
     */
    override suspend fun doWork(): ListenableWorker.Result {
        // The section is closed in finally, so it ends even when invoke throws or the coroutine is
        // cancelled, keeping trace sections balanced.
        return try {
            Tracer.beginSection("CoroutineWorker: UpdateMenu")
            // Only the returned ClientResult decides the result; an exception from invoke leaves
            // doWork after the section is closed.
            val workResult = fetchFreshMenuUseCase.invoke()
            when (workResult) {
                is ClientResult.Success -> ListenableWorker.Result.c()
                is ClientResult.Failure -> WorkResultFactory.failureResult(this, 3)
            }
        } finally {
            Tracer.endSection()
        }
    }
}
