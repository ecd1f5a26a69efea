package app.device

import com.sky.core.player.sdk.util.ThreadScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Coroutine body that runs [block] on the scope's main dispatcher and stores its result in [resultHolderRef].
fun MainThreadResultCoroutine(
    resultHolderRef: Ref.ObjectRef<Any?>,
    scope: ThreadScope,
    block: () -> Any?,
): suspend CoroutineScope.() -> Unit = {
    resultHolderRef.element = withContext(
        scope.mainCoroutineDispatcher,
        InvokeCoroutineAlt(block),
    )
}
