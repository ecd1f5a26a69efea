package com.dortano.core.menu.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.core.menu.usecase.FetchFreshMenuUseCase
import com.dortano.core.work.retryOrFailure
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.tracing.Trace

/**
 * CoroutineWorker that fetches a fresh menu in the background.
 *
 * @param context the context
 * @param workerParameters the parameters specific to WorkManager
 * @param fetchFreshMenuUseCase the use case that fetches the fresh menu
 */
@HiltWorker
class UpdateMenuWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchFreshMenuUseCase: FetchFreshMenuUseCase
) : CoroutineWorker(context, workerParameters) {

    /**
     * Fetches a fresh menu inside a trace section.
     * A successful fetch completes the work; a failed one retries until its third run (retryOrFailure).
     *
     * @return the work result
     */
    override suspend fun doWork(): ListenableWorker.Result {
        // The section is closed in finally, so it ends even when invoke throws or the coroutine is
        // cancelled, keeping trace sections balanced.
        return try {
            Trace.beginSection("CoroutineWorker: UpdateMenu")
            // Only the returned ClientResult decides the result; an exception from invoke leaves
            // doWork after the section is closed.
            val workResult = fetchFreshMenuUseCase.invoke()
            when (workResult) {
                is ClientResult.Success -> ListenableWorker.Result.success()
                is ClientResult.Failure -> retryOrFailure(3)
            }
        } finally {
            Trace.endSection()
        }
    }
}
