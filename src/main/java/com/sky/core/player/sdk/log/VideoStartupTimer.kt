package com.sky.core.player.sdk.log

import app.playback.event.Milestone
import app.playback.event.VideoStartupTimeDataItem
import com.sky.core.player.addon.common.data.StartupMilestone
import java.util.Queue
import player.session.LogMessageSupplier

/**
 * Times a session's video startup from the milestones it records, and reports the stages.
 */
interface VideoStartupTimer {
    /** The timings collected so far, one per stage. */
    fun timeItems(): ArrayList<VideoStartupTimeDataItem>

    /** Adds a timing for each of [events]' classes that has recorded milestones. */
    fun collectClasses(events: Queue<*>)

    /** Logs the startup report of the session that [supplier] names. */
    fun reportStats(supplier: LogMessageSupplier)

    fun recordEvent(milestone: Milestone)

    /** Records [milestone], as [recordEvent] does. */
    fun record(milestone: Milestone) = recordEvent(milestone)

    /** Adds a test that the startup milestones reported to add-ons must pass. */
    fun addFilter(filter: (StartupMilestone) -> Boolean)

    /** Times the startup stages and hands the report to [callback]. */
    fun collectMilestones(callback: (String) -> Unit)
}
