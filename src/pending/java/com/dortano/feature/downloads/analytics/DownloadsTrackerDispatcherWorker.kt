package com.dortano.feature.downloads.analytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.tracing.Trace as Tracer

public class DownloadsTrackerDispatcherWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val persistentTracker: DownloadsPersistentTracker,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // The finally block closes the trace section even when dispatch throws; that exception
        // propagates rather than returning failure.
        try {
            Tracer.beginSection("CoroutineWorker: DownloadsTrackerDispatcher")
            persistentTracker.dispatch()
            return Result.success()
        } finally {
            Tracer.endSection()
        }
    }
}
