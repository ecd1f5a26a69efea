package com.dortano.feature.bootstrap.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.feature.bootstrap.usecase.GetBaseApkOptimizationInfoUseCase
import com.dortano.feature.bootstrap.usecase.GetProfileStatusUseCase
import com.dortano.feature.workerParameters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileVerifierWorkerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun anUncompiledAppIsReportedAsOneEvent() {
        val events = mutableListOf<Triple<String, String, Map<String, Any?>>>()
        val tracking = object : UserTracking {
            override fun track(pageSource: String, pageName: String, appData: Map<String, Any?>) {
                events += Triple(pageSource, pageName, appData)
            }
        }
        val worker = ProfileVerifierWorker(context, workerParameters(), GetProfileStatusUseCase(context), GetBaseApkOptimizationInfoUseCase(context), tracking)
        assertEquals(Result.success(), runBlocking { worker.doWork() })

        val (source, name, data) = events.single()
        assertEquals("MobileTracking" to "profileStatus", source to name)
        assertEquals(false, data["compiledWithProfile"])
        assertEquals(false, data["apkIsOptimized"])
        assertEquals(false, data["apkIsFullyCompiled"])
        assertEquals(false, data["apkIsVerified"])
    }
}
