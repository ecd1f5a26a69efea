/*
 * Receiver that schedules a clock sync through the injected SyncClockWorkScheduler when the date,
 * time or timezone changes.
 */
package com.dortano.core.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dortano.core.time.worker.SyncClockWorkScheduler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Schedules a clock sync when the date, time and/or timezone gets changed.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class DateTimeChangedBroadcastReceiver : Hilt_DateTimeChangedBroadcastReceiver() {

    @Inject
    lateinit var syncClockWorkScheduler: SyncClockWorkScheduler

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base performs the injection, so without this call the scheduler stays
        // uninitialized.
        super.onReceive(context, intent)

        // Any other action, or a null action, returns without scheduling.
        if (intent.action != Intent.ACTION_DATE_CHANGED && intent.action != Intent.ACTION_TIME_CHANGED && intent.action != Intent.ACTION_TIMEZONE_CHANGED) {
            return
        }

        syncClockWorkScheduler.schedule()
    }
}
