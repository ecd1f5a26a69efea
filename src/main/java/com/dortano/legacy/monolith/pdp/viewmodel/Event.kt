package com.dortano.legacy.monolith.pdp.viewmodel

/**
 * A one-shot message in a state the screen observes: it is taken once ([getContentIfNotHandled]),
 * so a state delivered again (to a new observer after recreation) does not act on it twice.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled: Boolean = false
        private set

    /** The content the first time; null once taken. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** The content, taken or not. */
    fun peekContent(): T = content

    /** Runs [action] if the event was not taken yet, and takes it. */
    fun ifNotHandled(action: () -> Unit) {
        if (!hasBeenHandled) {
            hasBeenHandled = true
            action()
        }
    }
}
