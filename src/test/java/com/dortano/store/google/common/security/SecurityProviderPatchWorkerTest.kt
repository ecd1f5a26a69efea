package com.dortano.store.google.common.security

import androidx.work.ListenableWorker
import com.dortano.feature.workerParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityProviderPatchWorkerTest {

    @Test
    fun `the worker succeeds even where Play services cannot patch the provider`() {
        val worker = SecurityProviderPatchWorker(RuntimeEnvironment.getApplication(), workerParameters())

        assertEquals(ListenableWorker.Result.success(), worker.doWork())
    }
}
