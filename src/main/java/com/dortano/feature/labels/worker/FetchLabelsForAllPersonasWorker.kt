/*
 * Runs the labels use case for all personas as a WorkManager background job. Hilt supplies the use
 * case, and WorkManager supplies the context and parameters.
 */
package com.dortano.feature.labels.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dortano.feature.labels.usecase.FetchLabelsForAllPersonasUseCase

@HiltWorker
class FetchLabelsForAllPersonasWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchLabelsForAllPersonasUseCase: FetchLabelsForAllPersonasUseCase,
) : CoroutineWorker(context, workerParameters) {

    /**
     * The use case's outcome is never inspected, so the worker reports success whenever execute
     * returns without throwing.
     */
    override suspend fun doWork(): Result {
        fetchLabelsForAllPersonasUseCase.execute()
        return Result.success()
    }
}
