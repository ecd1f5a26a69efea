/*
 * Records startup milestones and turns them into per-class durations and a text report.
 * recordEvent stores each milestone and logs it. collectClasses and collectMilestones append
 * (class name, duration) pairs to timings, and reportStats sums those pairs and logs each
 * first-to-last span as a share of the total. Every entry point that launches a coroutine takes
 * the same mutex, so updates to milestones, timings and reportedTypes happen one at a time;
 * timeItems and addFilter do not take it.
 */
package app.playback.event

import app.device.DateUtil
import app.logging.Logger2
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.sdk.log.VideoStartupTimer
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import player.session.LogMessageSupplier

class MilestoneStartupTimer(kodein: DI) : VideoStartupTimer {

    /**
     * Adding Dispatchers.Default means that work resumed after waiting for the lock runs on the
     * Default pool rather than on the calling thread.
     */
    private val scope: CoroutineScope =
        kodein.direct.instance<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE") + Dispatchers.Default

    private val lock = Mutex()

    private val timings = ArrayList<Pair<String, Long>>()
    private val milestones = LinkedList<Milestone>()
    /**
     * Filled by collectMilestones; reportStats moves the timestamps of milestones of these
     * classes.
     */
    private val reportedTypes = LinkedList<Class<out Milestone>>()
    private val startupMilestoneProvider: StartupMilestoneProvider by kodein.instance()

    companion object {
        // null when there is no span between the first and the last entry
        private fun <T> List<T>.withDistinctEnds(): List<T>? =
            takeIf { it.isNotEmpty() && it.first() != it.last() }
    }

    override fun timeItems(): ArrayList<VideoStartupTimeDataItem> {
        return ArrayList(timings.map { VideoStartupTimeDataItem(it.first, it.second) })
    }

    private val dateUtil: DateUtil by kodein.instance()
    private fun formatTime(timestamp: Long): String =
        dateUtil.sdkLazy
            .value.format(Date(timestamp))

    private fun milestonesOf(clazz: Class<*>) =
        milestones
            .filterTo(ArrayList()) {
                it.javaClass == clazz
            }

    /**
     * Returns non-zero only when the newest milestone overall is at the last stage of its enum. It
     * measures from the latest first-stage milestone of kc to that newest milestone, e.g. a first
     * stage at 1000 and a newest last stage at 1600 give 600. Callers must ensure milestones is
     * non-empty, because last() throws on an empty list.
     */
    private fun durationOfClass(kc: KClass<*>): Long {
        val list = milestones.filter { it.javaClass.kotlin == kc }.takeIf {
            milestones.last().isLast()
        }

        return list?.lastOrNull { it.isFirst() }
            ?.let { milestones.last().timestamp - it.timestamp } ?: 0L
    }

    /**
     * The fold state is (accumulated, start of the current run). A first stage opens a run and a
     * last stage adds its span. For example, first 100, last 400, first 1000, last 1250 gives 300
     * + 250 = 550. The result is 0 when there are no entries or the first and last entries are
     * equal.
     */
    private fun totalDuration(clazz: Class<*>) =
        milestonesOf(clazz).withDistinctEnds()?.fold(
            0L to 0L
        ) { (acc, first), it ->
            when {
                it.isFirst() -> acc to it.timestamp
                it.isLast() -> (acc + it.timestamp - first) to first
                else -> acc to first
            }
        }?.first ?: 0L

    /**
     * since is the offset from the first recorded milestone of the same class. Both durations are
     * printed through the date formatter.
     */
    private fun logMilestone(milestone: Milestone, startupTime: Long) {

        val mils = milestone.timestamp

        val since =
            milestones.first { it.javaClass == milestone.javaClass }.run { mils - timestamp }

        val time: String = dateUtil.wallClockFormat
            .value.format(Date(milestone.wallClockTime))
        Logger2.debug(
            "CVSDKLogger", message = {
                "${milestone.className} ${milestone.stageName} at $time : " +
                        "${formatTime(since)} (startup ${formatTime(startupTime)})"
            }
        )
    }

    /**
     * Session and monitoring events are left out. Each first stage is paired with the next later
     * last stage of the same class, if one exists.
     */
    private fun appendReport(builder: StringBuilder, startupTime: Int) {
        // Gives 0 when the total is 0, otherwise the rounded share, e.g. 300 of 1200 gives 25.
        fun percentage(since: Long) =
            startupTime.takeIf { it != 0 }?.let { total ->
                ((since.toDouble() / total) * 100.0).takeIf { !it.isNaN() }?.roundToLong() ?: 0L
            } ?: 0L

        val reported = milestones.filter {
            it !is SessionEvent && it !is MonitoringEvent
        }
        reported.forEachIndexed { index, m ->
            if (m.isFirst()) {
                reported.drop(index + 1).firstOrNull {
                    it.javaClass == m.javaClass && it.isLast()
                }?.run {
                    val duration = timestamp - m.timestamp
                    builder.append(
                        "${m.className} : ${formatTime(duration)} - " +
                                "${percentage(duration)}%\n"
                    )
                }
            }
        }
    }

    override fun collectClasses(events: Queue<*>) {
        // With UNDISPATCHED, the body runs on the calling thread before launch returns unless it
        // waits for the lock, which is granted in call order, so timings are added in call order.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            lock.withLock {
            events.filterNotNull().forEach { e ->
                if (milestones.any { m -> m.javaClass.kotlin == e::class }) {
                    timings.add(e::class.java.simpleName to durationOfClass(e::class))
                }
            }
            }
        }
    }

    override fun reportStats(supplier: LogMessageSupplier) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            lock.withLock {
        // move the last milestone of each group onto the time of its first one
        reportedTypes.forEach { cls ->
            milestones.filterTo(ArrayList()) { it.javaClass == cls }.groupBy { it.className }
                .forEach { (_, g) ->
                    val timestamp = g.firstOrNull { it.isFirst() }?.timestamp
                    // Only the earliest last stage in each group is moved, onto the earliest first
                    // stage, so appendReport then reports 0 for that pair.
                    val last = g.firstOrNull { it.isLast() }
                    if (timestamp != null) {
                        last?.timestamp = timestamp
                    }
                }
        }
            // Nothing is logged until some timing exists.
            if (timings.isNotEmpty()) {
                val total = timings.sumOf { it.second }
                val builder = StringBuilder()
                builder.append("--- boot time : ${formatTime(total)} ---\n")
                builder.append("--- boot details (Ev:Session-${supplier.sessionId}) ---\n")
                appendReport(builder, total.toInt())
                Logger2.critical("StatsLog", message = { builder.toString() })
            }
            }
        }
    }

    override fun recordEvent(milestone: Milestone) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            lock.withLock {
                milestones += milestone
                logMilestone(milestone, totalDuration(milestone.javaClass))
            }
        }
    }

    // The add-on milestone tests the session registered; this timer reports no milestones to add-ons.
    private val milestoneFilters = ArrayList<(StartupMilestone) -> Boolean>()

    override fun addFilter(filter: (StartupMilestone) -> Boolean) {
        milestoneFilters += filter
    }

    /**
     * This uses the default start, unlike the other entry points, so the body is dispatched. Each
     * call appends again to timings and reportedTypes, and the callback runs after the lock is
     * released.
     */
    override fun collectMilestones(callback: (String) -> Unit) {
        scope.launch {
            val report = lock.withLock {
            startupMilestoneProvider.milestones.forEach { m ->
                timings.add(m.java.simpleName to totalDuration(m.java))
                reportedTypes += m.java
            }
            val builder = StringBuilder()
            appendReport(builder, timings.sumOf { it.second }.toInt())
            builder.toString()
            }
            callback(report)
        }
    }
}
