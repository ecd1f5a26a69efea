package com.dortano.core.time.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Schedules one clock sync ([SyncClockWorker]) for when the device is online; a sync scheduled
 * again before it ran replaces it.
 */
class SyncClockWorkScheduler @Inject constructor(@ApplicationContext private val context: Context) {

    fun schedule() {
        val request = OneTimeWorkRequestBuilder<SyncClockWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        const val WORK_NAME = "SyncClock"
    }
}
