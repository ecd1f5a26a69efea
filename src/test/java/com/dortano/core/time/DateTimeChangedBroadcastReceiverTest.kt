package com.dortano.core.time

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dortano.core.time.worker.SyncClockWorkScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DateTimeChangedBroadcastReceiverTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The clock sync scheduled is cancelled: WorkManager runs nothing of it after the test. */
    @After
    fun tearDown() {
        WorkManager.getInstance(context).cancelAllWork().result.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun scheduledSyncs(): List<WorkInfo.State> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(SyncClockWorkScheduler.WORK_NAME).get().map { it.state }

    @Test
    fun aChangeOfTheDevicesTimeOrZoneSchedulesOneClockSync() {
        // Another broadcast reaching the receiver schedules nothing.
        DateTimeChangedBroadcastReceiver().onReceive(context, Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<WorkInfo.State>(), scheduledSyncs())

        context.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()

        // The second change replaced the first sync, which had not run yet.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), scheduledSyncs().filter { it != WorkInfo.State.CANCELLED })
    }
}
