package com.galratec.eventhub

import com.dortano.core.logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * What the event hub's scope does with a subscriber that fails: logs it, so the failure neither
 * crashes the app nor goes unnoticed.
 */
class ScopeCallback : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(TAG, exception) { "an event hub subscriber failed" }
    }

    private companion object {
        const val TAG = "EventHub"
    }
}
