package com.dortano.core.time.worker

import android.content.Context
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import com.dortano.core.network.BackendSettings
import com.dortano.core.time.ServerClock
import com.dortano.feature.workerParameters
import java.time.Instant
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class SyncClockWorkerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendStubServer().start()

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    /** Runs the clock sync as the app's WorkManager builds it. */
    private fun run(): Result = runBlocking {
        val factory = (context as Configuration.Provider).workManagerConfiguration.workerFactory
        (factory.createWorker(context, "com.dortano.core.time.worker.SyncClockWorker", workerParameters()) as CoroutineWorker).doWork()
    }

    @Test
    fun theAppsClockIsSetToTheBackendsTime() {
        assertEquals(Result.success(), run())
        server.stop()
        val drift = ServerClock(context).currentTimeMillis() - Instant.now().toEpochMilli()
        assertTrue("off by $drift ms", abs(drift) < 2_000)
    }

    @Test
    fun anUnreachableBackendLeavesTheClockAndRetries() {
        server.stop()
        assertEquals(Result.retry(), run())
        assertEquals(0L, ServerClock(context).offsetMillis)
    }
}
