package com.galratec.eventhub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The event hub: the subscribers the app installs (EventHubInitializer.Dependencies.eventSubscribers)
 * each start in the hub's scope. Subscribers registered before the hub is initialized wait and
 * start when it is. A subscriber that fails is reported to the hub's [ScopeCallback]; the others
 * keep running as long as the scope's job is a supervisor.
 */
object InitializerRegistry {

    /** A subscriber of the event hub; [initialize] runs once, in the hub's scope. */
    fun interface Initializer {
        suspend fun initialize()
    }

    private val lock = Any()
    private var scope: CoroutineScope? = null
    private val waiting = mutableListOf<Initializer>()

    fun initialize(scope: CoroutineScope, callback: ScopeCallback) {
        val waited = synchronized(lock) {
            this.scope = scope + callback
            waiting.toList().also { waiting.clear() }
        }
        waited.forEach(::register)
    }

    fun register(initializer: Initializer) {
        val scope = synchronized(lock) {
            scope ?: run {
                waiting += initializer
                return
            }
        }
        scope.launch { initializer.initialize() }
    }
}
