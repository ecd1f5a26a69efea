package com.galratec.eventhub

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app's event hub: screens publish events, features collect [events].
 */
@Singleton
class EventHub @Inject constructor() {
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<Any> = _events

    fun publish(event: Any) {
        _events.tryEmit(event)
    }
}
