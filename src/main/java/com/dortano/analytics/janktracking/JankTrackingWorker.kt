/*
 * Reads all stored jank frame records, logs them, clears the store and then sends one smoothness
 * event per record through user tracking. WorkManager supplies the context and parameters, and the
 * injector supplies the tracker and data source.
 */
package com.dortano.analytics.janktracking

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.analytics.janktracking.datasource.JankTrackingDatabaseDataSource
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.core.logging.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
internal class JankTrackingWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val userTracking: UserTracking,
    private val jankTrackingDatabaseDataSource: JankTrackingDatabaseDataSource,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // The records are read into a list first, so the tracking loop below works from this list
        // and not from the store.
        val savedData = jankTrackingDatabaseDataSource.getAll()
        Logger.log(tag = "JankTracking") { "Sending data to server $savedData" }
        // The store is cleared before any event is sent, so the records are already gone while
        // tracking runs.
        jankTrackingDatabaseDataSource.deleteAll()
        // An empty list sends nothing; three records send three events, each with that record's
        // dropped frame count and screen.
        savedData.forEach { jankFrame ->
            userTracking.track(
                "MobileTracking",
                "smoothness",
                mapOf(
                    "droppedFrames" to jankFrame.droppedFrames,
                    "screen" to jankFrame.screen,
                ),
            )
        }
        // Success is returned whatever was read, including an empty batch.
        return Result.success()
    }
}
