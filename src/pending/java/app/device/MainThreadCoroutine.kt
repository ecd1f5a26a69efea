package app.device

import com.sky.core.player.sdk.util.ThreadScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Coroutine body that runs [block] on the scope's main dispatcher and returns its result.
fun <T> MainThreadCoroutine(scope: ThreadScope, block: () -> T): suspend CoroutineScope.() -> T = {
    withContext(scope.mainCoroutineDispatcher, InvokeCoroutine(block))
}
