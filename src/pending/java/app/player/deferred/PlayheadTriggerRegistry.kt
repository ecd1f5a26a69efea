/*
 * Keeps playhead triggers in a concurrent map keyed by trigger id. When given a playhead range, it
 * launches a coroutine in the supplied scope for each stored trigger that lies inside that range.
 */
package app.player.deferred

import app.logging.Logger
import app.ranges.LongRange
import com.sky.core.player.sdk.trigger.PlayheadTrigger
import com.sky.core.player.sdk.trigger.PlayheadTriggerController
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayheadTriggerRegistry(
    val scope: CoroutineScope
) : PlayheadTriggerController {
    val triggers: ConcurrentHashMap<Any, PlayheadTrigger> = ConcurrentHashMap()

    override fun add(trigger: PlayheadTrigger): Boolean {
        // A trigger whose id is already present replaces the old entry, and the method returns
        // true in every case.
        triggers[trigger.id] = trigger
        return true
    }

    override fun clearAllTriggers() {
        DeferredMessageSupplier(this, 1).let { Logger.debug("PlayheadTrigger", message = it) }
        triggers.clear()
    }

    override fun getPlayheadTriggers(): ConcurrentHashMap<Any, PlayheadTrigger> {
        return triggers
    }

    // Launches a coroutine for every trigger that falls inside the range.
    override fun notifyTriggersInPlayheadRange(range: LongRange): Boolean {
        var triggered = false
        @Suppress("UNCHECKED_CAST")
        val inRange = CallbackDispatcher(range, 0) as (PlayheadTrigger) -> Boolean
        // Returns true if at least one trigger matched; the launched coroutines are not awaited,
        // so they may still be running after this returns.
        triggers.values.asSequence().filter(inRange).forEach { trigger ->
            scope.launch(block = TriggerCoroutine(trigger, null))
            triggered = true
        }
        return triggered
    }
}
