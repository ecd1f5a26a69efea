package constraints

import app.core.WorkSpec
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logger.LogFactory
import trackers.ConstraintsTracker

abstract class ConstraintController(
    @JvmField
    val tracker: ConstraintsTracker,
) {
    /**
     * Determines if a [WorkSpec] matches the constraint for this
     * [ConstraintController].
     *
     * @param workSpec The [WorkSpec] to check
     * @return true if it matches this constraint
     */
    abstract fun matchesWorkSpec(workSpec: WorkSpec): Boolean

    abstract fun getLimit(): Int

    /**
     * Determines if the given tracker value constrains this
     * [ConstraintController].
     *
     * @param value The value to check
     * @return true if it does constrain this constraint
     */
    abstract fun isConstrained(value: Any): Boolean

    /**
     * Flow that registers a listener with [tracker] while it is collected and
     * removes it again when the flow is closed.
     */
    @Suppress("UNCHECKED_CAST")
    fun track(): Flow<Any?> {
        return callbackFlow {
            val listener = ConditionalEmitter(this@ConstraintController, this)
            synchronized(tracker.lock) {
                // A listener that is already registered makes add return false, so it neither
                // restarts the tracker nor gets a second emission.
                if (tracker.listeners.add(listener)) {
                    // The first listener starts the tracker with a fresh state.
                    if (tracker.listeners.size == 1) {
                        // The state is refreshed before startTracking, so the first emission
                        // reflects the current condition rather than a stale one.
                        tracker.state = tracker.currentState()
                        LogFactory.get()
                        tracker.startTracking()
                    }
                    // Every newly added listener gets the current state at once, while the lock is
                    // held.
                    listener.emit(tracker.state)
                }
            }
            // On close, action 0 removes this listener and stops the tracker once none remain.
            awaitClose(CallbackAction(this@ConstraintController, 0, listener) as () -> Unit)
        }
    }
}
