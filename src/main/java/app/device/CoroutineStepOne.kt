package app.device

import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs [block] once and completes with Unit.
fun CoroutineStepOne(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
