package com.galratec.eventhub

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EventHubTest {

    @Test
    fun theAppStartsTheHubAndAFailingSubscriberDoesNotStopTheOthers() {
        // The app (created by the runner) has run EventHubInitializer at start.
        val failed = CountDownLatch(1)
        val ran = CountDownLatch(1)
        InitializerRegistry.register {
            failed.countDown()
            error("subscriber broke")
        }
        failed.await(5, TimeUnit.SECONDS)
        InitializerRegistry.register { ran.countDown() }

        assertTrue(ran.await(5, TimeUnit.SECONDS))
        val deadline = System.currentTimeMillis() + 5_000
        while (ShadowLog.getLogs().none { it.msg?.contains("event hub subscriber failed") == true }) {
            assertTrue("the failure was not logged", System.currentTimeMillis() < deadline)
            TimeUnit.MILLISECONDS.sleep(20)
        }
    }
}
