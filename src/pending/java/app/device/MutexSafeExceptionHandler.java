/*
 * Serves as a coroutine exception handler that ignores one kind of mutex unlock failure and passes
 * every other exception back up.
 */
package app.device;

import app.text.StringUtils;
import app.util4.WorkUtils;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MutexSafeExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public MutexSafeExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Failures from unlocking a mutex that is not locked are swallowed, everything else is rethrown.
        if (StringUtils.contains(WorkUtils.describeThrowable(exception), "Mutex is not locked", false)) {
            return;
        }
        // Rethrows the original throwable itself, checked or not, with no wrapper.
        throw sneakyThrow(exception);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
