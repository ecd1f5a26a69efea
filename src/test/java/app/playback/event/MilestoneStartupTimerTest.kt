package app.playback.event

import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.log.VideoStartupTimer
import java.util.LinkedList
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.DeviceCapabilitiesStandIn

@RunWith(RobolectricTestRunner::class)
class MilestoneStartupTimerTest {
    private fun AddonEvent.at(time: Long) = apply { timestamp = time }

    /** The SDKs the test set up: each one's downloader (its thread posts to the main looper) is released after it. */
    private val sdks = mutableListOf<CoreSDK>()

    @After
    fun tearDown() = sdks.forEach { it.di.direct.instance<DownloadTracker>().downloadManager.release() }

    @Test
    fun `each session's timer reports the spans of its startup stages`() {
        val sdk = CoreSDK(RuntimeEnvironment.getApplication(), DeviceCapabilitiesStandIn()).also { sdks += it }
        val timer: VideoStartupTimer = sdk.di.direct.instance()
        val loaded = AddonEvent(AddonEventType.Loaded).at(1150)
        timer.recordEvent(AddonEvent(AddonEventType.Loading).at(1000))
        timer.recordEvent(loaded)

        timer.collectClasses(LinkedList(listOf(loaded, ManifestEvent(LoadingType.values().first()))))
        assertEquals(listOf(VideoStartupTimeDataItem("AddonEvent", 150)), timer.timeItems())

        val report = CompletableFuture<String>()
        timer.collectMilestones { report.complete(it) }
        // The stages add AddonEvent's 150 ms again, so it is half of the 300 ms total.
        assertEquals("AddonEvent : 00:00:00.150 - 50%\n", report.get(5, TimeUnit.SECONDS))
        assertEquals(0, (sdk.di.direct.instance<VideoStartupTimer>()).timeItems().size)
    }

    @Test
    fun `repeated stages are summed span by span and monitoring is left out of the report`() {
        val timer: VideoStartupTimer = CoreSDK(RuntimeEnvironment.getApplication(), DeviceCapabilitiesStandIn()).also { sdks += it }.di.direct.instance()
        listOf(100L to AddonEventType.Loading, 250L to AddonEventType.Loaded, 400L to AddonEventType.Loading, 450L to AddonEventType.Loaded)
            .forEach { (time, type) -> timer.recordEvent(AddonEvent(type).at(time)) }
        timer.recordEvent(MonitoringEvent(MonitoringEventType.Paused).apply { timestamp = 460 })
        timer.recordEvent(MonitoringEvent(MonitoringEventType.Resumed).apply { timestamp = 900 })

        val report = CompletableFuture<String>()
        timer.collectMilestones { report.complete(it) }
        assertEquals("AddonEvent : 00:00:00.150 - 75%\nAddonEvent : 00:00:00.050 - 25%\n", report.get(5, TimeUnit.SECONDS))
        assertEquals(listOf(VideoStartupTimeDataItem("AddonEvent", 200)), timer.timeItems().filter { it.duration > 0 })
    }
}
