/*
 * Records which addon initialisation stages have milestone types by adding each stage's milestone
 * class to the timer's reportedTypes. The update runs under the sink lock, and stages are read
 * from the queue without being removed.
 */
package app.playback.event

import player.session.AddonInitStage
import java.util.Queue

suspend fun MilestoneStartupTimer.markInitialized(blocks: Queue<AddonInitStage>) {
    // The lock is taken before the try, so the finally block only unlocks a lock that is held.
    this.sink.lock(null)
    try {
        // For example, a queue holding AddonInit and DrmInit adds the AddonEvent and DrmEvent
        // classes.
        this.reportedTypes.addAll(
            blocks.mapNotNull { it.initializationBlockClass }
        )
    } finally {
        this.sink.unlock(null)
    }
}

// Stages without a matching milestone type map to null and are skipped.
private val AddonInitStage.initializationBlockClass: Class<out Milestone>?
    get() = when (this) {
        AddonInitStage.AddonInit -> AddonEvent::class.java
        AddonInitStage.OvpInit -> OvpEvent::class.java
        AddonInitStage.DrmInit -> DrmEvent::class.java
        AddonInitStage.AdsLoadingStartInit -> AdsLoadingStartEvent::class.java
        AddonInitStage.VacInit -> VacEvent::class.java
        AddonInitStage.AdsSessionInit -> AdsSessionEvent::class.java
        else -> null
    }
