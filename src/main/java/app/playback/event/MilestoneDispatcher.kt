/*
 * Turns internal milestones into public StartupMilestone values and broadcasts them on a hot flow.
 * Each dispatch emits at most one value, and collectors of milestones see only values emitted
 * after they subscribe.
 */
package app.playback.event

import com.sky.core.player.addon.common.data.StartupMilestone
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class MilestoneDispatcher(private val milestoneEventInterests: List<EventBinding<Milestone, StartupMilestone>>) {
    /**
     * The extra buffer has one slot per StartupMilestone subclass, so each kind can be emitted
     * once without waiting for slow collectors.
     */
    private val milestoneFlow = MutableSharedFlow<StartupMilestone>(
        extraBufferCapacity = StartupMilestone::class.sealedSubclasses.size
    )

    fun dispatch(milestone: Milestone, timestamp: Long?) {
        // The sequence is lazy, so list order sets priority: the first binding that matches the
        // class, accepts the milestone and maps the timestamp to a non-null value wins.
        val mapped = milestoneEventInterests.asSequence()
            .filter { it.eventClass.isInstance(milestone) }
            .filter { it.primaryHandler(milestone) }
            .mapNotNull { it.secondaryHandler(timestamp) }
            .firstOrNull()

        // tryEmit never suspends; with no collectors the value is dropped, and if the buffer is
        // full it returns false and the value is lost.
        mapped?.let { milestoneFlow.tryEmit(it) }
    }

    val milestones: SharedFlow<StartupMilestone> = milestoneFlow
}
