/*
 * Reports a ConstraintsState as constraining when the network is disconnected or, from API 26 on,
 * not unmetered. Its limit is always 7.
 */
package constraints

import android.os.Build
import app.constraints.ConstraintsState
import app.core.WorkSpec
import logger.LogFactory
import trackers.ConstraintsTracker

/**
 * Constraint controller for work specs whose required network type is 5.
 */
class NetworkMeteredController(tracker: ConstraintsTracker) :
    ConstraintController(tracker) {
    @JvmField
    val limit: Int = 7

    override fun getLimit(): Int {
        return limit
    }

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == 5
    }

    override fun isConstrained(value: Any): Boolean {
        // Any value that is not a ConstraintsState throws ClassCastException here.
        val configState = value as ConstraintsState
        return if (Build.VERSION.SDK_INT < 26) {
            // Before API 26 only the connected state is checked.
            LogFactory.get()
            !configState.connected
        } else {
            // For example, on API 26 or later, connected but not unmetered returns true, so the
            // work stays constrained.
            !configState.connected || !configState.unmetered
        }
    }

    companion object {
        private val TAG = LogFactory.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
