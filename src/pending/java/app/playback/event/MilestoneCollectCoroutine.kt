/*
 * Passes every StartupMilestone from the dispatcher's flow to the callback and suspends until the
 * collecting coroutine is cancelled.
 */
package app.playback.event

import com.sky.core.player.addon.common.data.StartupMilestone

suspend fun MilestoneStartupTimer.collectMilestones(onMilestone: (StartupMilestone) -> Unit) {
    startupMilestoneProvider.value.milestones.collect { onMilestone(it) }
}
