/*
 * Runs one entitlements refresh as a WorkManager background job, with its dependencies supplied by
 * Hilt. When refresh returns, the job reports success. When refresh throws, the exception leaves
 * doWork instead.
 */
package com.dortano.feature.account.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dortano.feature.entitlementsrefresh.EntitlementsRefreshManager
import androidx.tracing.Trace

@HiltWorker
class EntitlementsRefreshWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val entitlementsRefreshManager: EntitlementsRefreshManager
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): ListenableWorker.Result {
        try {
            // endSection is in finally, so the trace section closes whether refresh returns
            // normally or throws.
            Trace.beginSection("CoroutineWorker: EntitlementsRefreshWorker")
            entitlementsRefreshManager.refresh()
            return ListenableWorker.Result.success()
        } finally {
            Trace.endSection()
        }
    }
}
