/*
 * A single function object whose behaviour is chosen by i. invoke casts its argument to the type
 * the chosen branch expects and returns that branch's result, so a wrong argument type throws
 * ClassCastException. The branches wrap timestamps in StartupMilestone values, test milestones and
 * ads, parse and format stream variables, schedule background work and filter cap evaluator
 * entries. Any i other than 0 to 23 falls to the entry formatter.
 */
package app.playback.event

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.ads.IsoDurationParser
import app.audio.AudioSelector
import app.audio.AudioSelectorConfig
import app.listener.CapEvaluator
import app.listener.CapKey
import app.listener.MaxBitrateEvaluator
import app.listener.MaxResolution
import app.util.PendingCount
import com.fenrario.dortano.recs.ChannelRowSynchroniser
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.playout.StreamVariable
import com.sky.core.player.sdk.data.OvpSessionData
import dash.manifest.SegmentBaseItem
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SwitchedLambda(val i: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (i) {
        // Cases 0, 2, 4 and 6 wrap a Long timestamp in a StartupMilestone subtype; for example,
        // case 0 with 1200 gives PlayoutRequest(1200).
        0 -> {
            p as Long
            StartupMilestone.PlayoutRequest(p)
        }
        // Cases 1, 3 and 5 return the milestone's isLast flag.
        1 -> {
            p as Milestone
            p.isLast
        }
        2 -> {
            p as Long
            StartupMilestone.PlayerInitialization(p)
        }
        3 -> {
            p as Milestone
            p.isLast
        }
        4 -> {
            p as Long
            StartupMilestone.SessionPlaying(p)
        }
        5 -> {
            p as Milestone
            p.isLast
        }
        6 -> {
            p as Long
            StartupMilestone.VAM(p)
        }
        7 -> {
            // Builds a new AudioSelector configured from the given Context.
            p as Context
            AudioSelector(AudioSelectorConfig(p))
        }
        8 -> {
            // Only checks that the argument is Unit and returns Unit.
            p as Unit
            Unit
        }
        9 -> {
            p as AdBreakData
            // True when the ad break holds no ads.
            p.ads.isEmpty()
        }
        10 -> {
            p as AdData
            // Changes the ad in place and returns Unit, so the branch is used only for this side
            // effect.
            p.status = AdStatus.Watched
            Unit
        }
        11 -> {
            p as OvpSessionData
            // Returns a copy with the first constructor property set to null.
            p.copy(null)
        }
        12 -> {
            p as StreamVariable.NamedValue
            // Cases 12, 14 and 15 pair the variable with its name parsed as an ISO duration, or
            // return null when parsing gives null.
            IsoDurationParser.parseIsoDuration(p.name)?.let { p to it }
        }
        13 -> {
            // True when the pair's second element is at least one hour: 59 minutes gives false, 60
            // gives true.
            val (_, duration) = p as Pair<*, *>
            (duration as Duration) >= 1.toDuration(DurationUnit.HOURS)
        }
        14 -> {
            p as StreamVariable.NamedValue
            IsoDurationParser.parseIsoDuration(p.name)?.let { p to it }
        }
        15 -> {
            p as StreamVariable.NamedValue
            IsoDurationParser.parseIsoDuration(p.name)?.let { p to it }
        }
        16 -> {
            p as StreamVariable.NamedValue
            p.value
        }
        17 -> {
            // Formats as name=value and adds " (default)" for default values, for example x=1
            // (default).
            p as StreamVariable.NamedValue
            "${p.name}=${p.value}${if (p.isDefault) " (default)" else ""}"
        }
        18 -> {
            // Accepts an exception and discards it, returning Unit.
            p as Exception
            Unit
        }
        19 -> {
            p as SegmentBaseItem
            p.segmentBase
        }
        20 -> {
            val workManager = p as WorkManager
            // The work runs every 6 hours, only with a network connection, and first runs after a
            // 5 minute delay.
            val periodicWork = PeriodicWorkRequestBuilder<ChannelRowSynchroniser>(6, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInitialDelay(5, TimeUnit.MINUTES)
                .addTag("showmaxGoogle")
                .build()

            val workName = "showmaxGoogle"
            // UPDATE keeps a single job under this name, updating an existing one rather than
            // adding a duplicate.
            workManager.enqueueUniquePeriodicWork(
                workName,
                ExistingPeriodicWorkPolicy.UPDATE,
                periodicWork
            )
            Unit
        }
        21 -> {
            p as PendingCount
            // True when at least one item is pending; a count of zero gives false.
            p.count > 0
        }
        22 -> {
            val entry = p as Map.Entry<*, *>
            val key = entry.key as CapKey
            val evaluator = entry.value as CapEvaluator
            // Cases 22 and 23 keep an entry as a key and evaluator pair only when the evaluator is
            // the wanted kind, and otherwise return null.
            if (evaluator is MaxResolution) Pair(key, evaluator) else null
        }
        23 -> {
            val entry = p as Map.Entry<*, *>
            val key = entry.key as CapKey
            val evaluator = entry.value as CapEvaluator
            if (evaluator is MaxBitrateEvaluator) Pair(key, evaluator) else null
        }
        else -> {
            // Formats the entry as key=evaluator using the toString of each.
            val entry = p as Map.Entry<*, *>
            val key = entry.key as CapKey
            val evaluator = entry.value as CapEvaluator
            "$key=$evaluator"
        }
    }
}
