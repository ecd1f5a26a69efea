package com.fenrario.dortano.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object CoroutineUtils {
    /**
     * A scope on [dispatcher] whose coroutines fail alone: a failure is logged and neither cancels
     * the scope nor reaches the thread.
     */
    fun createNewSafetyScope(dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, e -> Logger.error("CoroutineUtils", "coroutine failed", e) })
}
