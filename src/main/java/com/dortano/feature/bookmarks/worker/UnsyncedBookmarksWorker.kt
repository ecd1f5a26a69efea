/*
 * Runs the failed-bookmark sync as a WorkManager coroutine job and turns its ClientResult into a
 * WorkManager result. Success ends the work. A failure asks for a retry while runAttemptCount is
 * below 8. From then on the use case gets fullWrite set and a failure ends the work as failed.
 */
package com.dortano.feature.bookmarks.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.feature.bookmarks.usecase.SyncFailedBookmarksUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class UnsyncedBookmarksWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val syncFailedBookmarksUseCase: SyncFailedBookmarksUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // From the eighth run attempt on, a failed sync is reported as final instead of retried
        val fullWrite: Boolean = (runAttemptCount >= 8)
        return when (
                syncFailedBookmarksUseCase(
                    params =
                    SyncFailedBookmarksUseCase
                        .Params(fullWrite = fullWrite)
                )
        ) {
            is ClientResult.Success -> {
                Result.success()
            }
            is ClientResult.Failure -> {
                // fullWrite doubles as the give-up flag, so the attempt that asks for a full write
                // is also the one that may not retry.
                if (fullWrite) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
        }
    }
}
