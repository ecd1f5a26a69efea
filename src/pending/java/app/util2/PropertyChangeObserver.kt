/*
 * Reacts to each change of a delegated property in the way chosen by changeType. Type 0 passes the
 * new nullable Int to each listener of an ObservableCap owner. Type 1 logs the old and new index
 * of a PlaylistControllerImpl owner and clears its pending flag.
 */
package app.util2

import app.playback.state.PlaybackSessionState
import app.playback.state.SessionStateMachine
import com.comcast.helio.util.ObservableCap
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import playlist.PlaylistControllerImpl

/**
 * Observable property whose reaction to a change depends on [changeType] and its [owner].
 */
public class PropertyChangeObserver(initialValue: Any?, private val changeType: Int, private val owner: Any?) :
    ObservableProperty<Any?>(initialValue) {

    /**
     * Observes a value on behalf of [cap], notifying its listeners of each new value.
     */
    public constructor(cap: ObservableCap) : this(null, 0, cap)

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (changeType) {
            0 -> {
                val newWinCount = newValue as Int?
                val oldWinCount = oldValue as Int?
                (owner as ObservableCap).listeners.forEach {
                    // Listeners receive only the new value; the old one is never passed on.
                    it.invoke(newWinCount)
                }
            }
            1 -> {
                // Non-null casts, so a null old or new value throws here for type 1.
                val newIndex = newValue as Int
                val oldIndex = oldValue as Int
                owner as PlaylistControllerImpl
                println("vpt-1767 ${owner.logTag} currentIndex changed: old=$oldIndex, new=$newIndex")
                // afterChange runs once the new value is stored, so pending is cleared only after
                // the index has changed.
                owner.pending.set(false)
            }
            else -> {
                val newState = newValue as PlaybackSessionState?
                val oldState = oldValue as PlaybackSessionState?
                val tag = (owner as SessionStateMachine).controllerTag
            }
        }
    }
}
