/*
 * Handles one of several constraints, chosen by the kind code given at construction.
 * matchesWorkSpec picks the WorkSpec constraint field for that kind. isConstrained reads the
 * tracker value, either a Boolean or a ConstraintsState, for the same kind. limit is fixed when
 * the object is built.
 */
package constraints

import android.os.Build
import app.constraints.ConstraintsState
import app.core.WorkSpec
import trackers.ConstraintsTracker
import trackers.TrackerSource

/**
 * Constraint controller whose behaviour is selected by [kind].
 */
class ModeConstraintController : ConstraintController {
    /**
     * Expected to be one of the companion codes 0 to 4; any other value falls into the else or
     * fallback branch of each when.
     */
    @JvmField
    val kind: Int

    @JvmField
    val limit: Int

    constructor(tracker: ConstraintsTracker, kind: Int) : super(tracker) {
        this.kind = kind
        // For example, kind 2 or 3 gives 7, kind 4 gives 9, and kinds 0, 1 or any unknown value
        // give 6.
        limit = when (kind) {
            SPECIAL_MODE_WIFI -> 7
            SPECIAL_MODE_CELLULAR_UNMETERED -> 7
            SPECIAL_MODE_STORAGE_NOT_LOW -> 9
            else -> 6
        }
    }

    override fun getLimit(): Int {
        return limit
    }

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        when (kind) {
            SPECIAL_MODE_POWER_SAVE -> return workSpec.constraints.requiresBatteryNotLow

            SPECIAL_MODE_DOZE -> return workSpec.constraints.requiresDeviceIdle

            SPECIAL_MODE_WIFI -> return workSpec.constraints.requiredNetworkType == 2
            SPECIAL_MODE_CELLULAR_UNMETERED -> {
                val networkType = workSpec.constraints.requiredNetworkType
                // Network type 6 counts only from API 30; on older releases only type 3 matches.
                return networkType == 3 || (Build.VERSION.SDK_INT >= 30 && networkType == 6)
            }
            SPECIAL_MODE_STORAGE_NOT_LOW -> return workSpec.constraints.requiresStorageNotLow
            else -> {}
        }
        // Unknown kinds fall through to the storage flag, the same test that kind 4 uses.
        return workSpec.constraints.requiresStorageNotLow
    }

    override fun isConstrained(value: Any): Boolean {
        when (kind) {
            SPECIAL_MODE_DOZE -> return !(value as Boolean)
            SPECIAL_MODE_POWER_SAVE, SPECIAL_MODE_STORAGE_NOT_LOW -> return !(value as Boolean)
            SPECIAL_MODE_WIFI -> {
                val configState = value as ConstraintsState
                return if (Build.VERSION.SDK_INT >= 26) {
                    // From API 26 a connected network must also be validated; before that only the
                    // connection is checked.
                    !configState.connected || !configState.validated
                } else {
                    !configState.connected
                }
            }

            SPECIAL_MODE_CELLULAR_UNMETERED -> {
                val configState2 = value as ConstraintsState
                return !configState2.connected || configState2.unmetered
            }

        }
        // Unknown kinds treat the value as a Boolean, so passing a ConstraintsState here throws
        // ClassCastException.
        return !(value as Boolean)
    }

    /**
     * Creates a controller of kind [SPECIAL_MODE_DOZE] with a limit of 5.
     */
    constructor(tracker: TrackerSource) : super(tracker) {
        // Kind 1 built through the main constructor gets a limit of 6 instead.
        kind = SPECIAL_MODE_DOZE
        limit = 5
    }

    companion object {
        private const val SPECIAL_MODE_POWER_SAVE = 0

        private const val SPECIAL_MODE_DOZE = 1

        private const val SPECIAL_MODE_WIFI = 2

        private const val SPECIAL_MODE_CELLULAR_UNMETERED = 3

        private const val SPECIAL_MODE_STORAGE_NOT_LOW = 4
    }
}
