/*
 * Runs as a WorkManager job that asks DownloadsPersistentTracker to dispatch, and reports success
 * once that call returns, with the work wrapped in a trace section.
 */
package com.dortano.feature.downloads.analytics

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.tracing.Trace

@HiltWorker
internal class DownloadsTrackerDispatcherWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val persistentTracker: DownloadsPersistentTracker,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        try {
            Trace.beginSection("CoroutineWorker: DownloadsTrackerDispatcher")
            persistentTracker.dispatch()
            return Result.success()
        } finally {
            // This sits in finally so the trace section closes even when dispatch throws. The
            // exception still propagates and is not turned into a failure Result here.
            Trace.endSection()
        }
    }
}
