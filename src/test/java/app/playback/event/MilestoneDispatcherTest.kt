package app.playback.event

import com.sky.core.player.addon.common.data.StartupMilestone
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MilestoneDispatcherTest {
    @Suppress("UNCHECKED_CAST")
    private fun <T : Milestone> binding(binding: EventBinding<*, *>) = binding as EventBinding<Milestone, StartupMilestone>

    private val dispatcher = MilestoneDispatcher(
        listOf(
            // Each binding reports a milestone class once its last stage is reached.
            binding<SessionEvent>(SessionEventBinding(SessionEvent::class, { m: Milestone -> m.isLast() }, { d: Long? -> StartupMilestone.SessionPlaying(d) })),
            binding<OvpEvent>(NetworkEventBinding(OvpEvent::class, { m: Milestone -> m.isLast() }, { d: Long? -> StartupMilestone.PlayoutRequest(d) })),
            binding<DrmEvent>(DrmEventBinding(DrmEvent::class, { m: Milestone -> m.isLast() }, { _: Long? -> null })),
        )
    )

    @Test
    fun onlyTheLastStageOfABoundMilestoneIsEmitted() = runBlocking {
        val emitted = async(start = CoroutineStart.UNDISPATCHED) { dispatcher.milestones.first() }
        dispatcher.dispatch(OvpEvent(ServiceRequest.Requesting), 5)
        // A binding that yields no milestone emits nothing.
        dispatcher.dispatch(DrmEvent(ServiceRequest.Responded), 7)
        dispatcher.dispatch(OvpEvent(ServiceRequest.Responded), 120)
        assertEquals(StartupMilestone.PlayoutRequest(120), emitted.await())
    }
}
