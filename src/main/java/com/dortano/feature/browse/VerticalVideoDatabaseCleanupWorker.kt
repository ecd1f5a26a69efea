/*
 * Runs the vertical video seen-mark repository's cleanup as a WorkManager job and reports success
 * once it returns.
 */
package com.dortano.feature.browse

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.browse.repository.VerticalVideoSeenMarkRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Vertical Video Database clean up worker
 */
@HiltWorker
class VerticalVideoDatabaseCleanupWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val verticalVideoSeenMarkRepository: VerticalVideoSeenMarkRepository
) : CoroutineWorker(context, workerParameters) {

    /**
     * Nothing is read from the work parameters. An exception from cleanUp escapes doWork, giving a
     * failed result instead of a retry.
     */
    override suspend fun doWork(): Result {
        verticalVideoSeenMarkRepository.cleanUp()
        return Result.success()
    }
}
