/*
 * Sends each player update to every registered PlayerUpdateListener through the onUpdate overload
 * that matches the value's type.
 */
package app.playback3

import java.util.Collections

class PlayerEventDispatcher {
    private val listeners = Collections.synchronizedList(mutableListOf<PlayerUpdateListener>())

    fun addListener(listener: PlayerUpdateListener) {
        listeners.add(listener)
    }

    fun dispatchLongUpdate(updateName: String, value: Long) {
        // Each dispatch copies the list under its lock and calls listeners outside it, so a
        // listener added mid-dispatch is only reached by the next dispatch.
        synchronized(listeners) { listeners.toList() }.forEach { it.onUpdate(updateName, value) }
    }

    fun dispatchIntUpdate(updateName: String, value: Int) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onUpdate(updateName, value) }
    }

    fun dispatchDoubleUpdate(updateName: String, value: Double) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onUpdate(updateName, value) }
    }

    fun dispatchEvent(eventType: String, data: String) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onUpdate(eventType, data) }
    }
}
