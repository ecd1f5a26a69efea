package com.sky.clientlib.deeplink.amazon

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun capabilityRequestIsAnsweredToTheRequester() {
        app.sendBroadcast(
            Intent("com.amazon.device.REQUEST_CAPABILITIES").putExtra("com.amazon.device.extra.REQUESTER_PACKAGE", "com.example.launcher"),
        )
        ShadowLooper.idleMainLooper()

        val reply = shadowOf(app).broadcastIntents.single { it.action == "com.amazon.device.CAPABILITIES" }
        assertEquals("com.example.launcher", reply.`package`)
        assertEquals(app.packageName, reply.getStringExtra("com.amazon.device.extra.PACKAGE_NAME"))
    }

    @Test
    fun otherBroadcastsGetNoAnswer() {
        CapabilityRequestReceiver().onReceive(app, Intent("com.example.OTHER"))

        assertTrue(shadowOf(app).broadcastIntents.none { it.action == "com.amazon.device.CAPABILITIES" })
    }
}
