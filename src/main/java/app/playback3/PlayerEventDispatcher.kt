package app.playback3

import java.util.Collections

class PlayerEventDispatcher {
    /**
     * Guards concurrent addListener calls. Listeners are never removed.
     */
    private val listeners = Collections.synchronizedList(mutableListOf<PlayerUpdateListener>())

    fun addListener(listener: PlayerUpdateListener) {
        listeners.add(listener)
    }

    /**
     * Listeners are called in the order they were added.
     */
    fun dispatchLongUpdate(updateName: String, value: Long) {
        listeners.forEach { it.onUpdate(updateName, value) }
    }

    fun dispatchIntUpdate(updateName: String, value: Int) {
        listeners.forEach { it.onUpdate(updateName, value) }
    }

    fun dispatchDoubleUpdate(updateName: String, value: Double) {
        listeners.forEach { it.onUpdate(updateName, value) }
    }

    fun dispatchEvent(eventType: String, data: String) {
        listeners.forEach { it.onUpdate(eventType, data) }
    }
}
