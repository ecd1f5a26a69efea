package player.session

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.common.ovp.PlaybackType

/**
 * With [kind] 0, hands [adBreaks] to the addon manager, restores the default ad controller and posts
 * a [kind] 1 task with the SSAI ad breaks on the main thread.
 * Any other [kind] flags every delayed status controller.
 */
class AdBreakDispatchTask(
    val owner: SessionControllerImpl,
    val adBreaks: List<AdBreakData>,
    val kind: Int
) : () -> Unit {
    /**
     * The action is chosen by kind: 0 dispatches the ad breaks; any other value flags the delayed
     * controllers.
     */
    override fun invoke(): Unit = with(owner) {
        when (kind) {
            0 -> {
                // The addon manager receives the full list, not only the SSAI breaks.
                sessionPrecursor.addonManager.onAdBreakDataReceived(adBreaks)
                restoreDefaultAdController()

                // For live streams, each SSAI ad break's start time is moved forward by the total
                // duration of the SSAI ad breaks before it
                val dispatchedAdBreaks = when (PlaybackType.isLive(sessionItem.assetType)) {
                    true -> {
                        // For example, breaks at 10 s and 50 s, each lasting 30 s, are moved to 10
                        // s and 80 s.
                        var accumulatedTime = 0L
                        // The running total is captured by this lambda, so the result depends on
                        // the order of ssaiAdBreaks.
                        ssaiAdBreaks.map { ssaiAdBreak ->
                            when (ssaiAdBreak) {
                                is AdBreakData.SSAIModified -> ssaiAdBreak.makeCopy(startTime = accumulatedTime + ssaiAdBreak.startTime).also {
                                    // Breaks that are not SSAIModified keep their start time and
                                    // add nothing to the total.
                                    accumulatedTime += it.totalDuration
                                }
                                else -> ssaiAdBreak
                            }
                        }
                    }
                    else -> ssaiAdBreaks
                }

                // The follow-up task takes the else branch, because its kind is 1.
                threadScope.postInMainThreadIfNeeded(true, AdBreakDispatchTask(this, dispatchedAdBreaks, 1))
            }
            else -> synchronized(delayedControllers) {
                // The list's monitor is held while iterating, so writers must lock the same object
                // to be excluded.
                delayedControllers.forEach { it.j = true }
            }
        }
    }
}
