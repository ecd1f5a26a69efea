package com.sky.clientlib.deeplink.amazon

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CapabilityRequestReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aCapabilityRequestIsAnswered() {
        app.sendBroadcast(
            Intent("com.amazon.device.REQUEST_CAPABILITIES").putExtra("com.amazon.device.extra.REQUESTER_PACKAGE", "com.example.launcher"),
        )
        ShadowLooper.idleMainLooper()

        // The manifest's receiver hands the request on to the device library, which answers it.
        assertEquals(1, shadowOf(app).broadcastIntents.count { it.action == "com.amazon.device.CAPABILITIES" })
    }
}
