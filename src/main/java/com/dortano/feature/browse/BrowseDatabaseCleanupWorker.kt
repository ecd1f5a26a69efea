/*
 * Runs PageRepository.cleanUp as a WorkManager job and reports success once that call returns.
 */
package com.dortano.feature.browse

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.browse.repository.PageRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Browse Database cleanup worker.
 *
 * @see com.dortano.feature.browse.repository.PageRepository.cleanUp
 */
@HiltWorker
class BrowseDatabaseCleanupWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val pageRepository: PageRepository
) : CoroutineWorker(context, workerParameters) {

    /**
     * No input data is read. An exception from cleanUp escapes doWork, so CoroutineWorker reports
     * failure rather than retrying.
     */
    override suspend fun doWork(): Result {
        pageRepository.cleanUp()
        return Result.success()
    }
}
