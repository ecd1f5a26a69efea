/*
 * Holds back the first exception from repeated handleError calls and rethrows it after a grace
 * period, and as an AllocationListener turns transfer and bytes-written callbacks into events on a
 * PlayerEventListener. Both roles share listener, lastPosition and lastUpdateTime, and reset
 * clears them; -9223372036854775807 marks a time as unset.
 */
package app.analytics;

import android.os.SystemClock;
import app.allocation.AllocationListener;
import app.tasks.TaskRegistry;

// Holds either a pending exception (handleError) or the event listener (onTransfer, onBytesWritten).
public final class LoadErrorHandler implements AllocationListener {
    public Object listener;
    public long lastPosition;
    public long lastUpdateTime;

    public LoadErrorHandler() {
        this.lastPosition = -9223372036854775807L;
        this.lastUpdateTime = -9223372036854775807L;
    }

    public final void reset() {
        this.listener = null;
        this.lastPosition = -9223372036854775807L;
        this.lastUpdateTime = -9223372036854775807L;
    }

    // Keeps the first exception and throws it once its deadline has passed.
    public final void handleError(Exception exception) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (this.listener == null) {
            this.listener = exception;
        }
        // The deadline is set once, 800 ms after the first call that finds no active tasks in
        // TaskRegistry; while tasks are active it stays unset and nothing is thrown.
        if (this.lastPosition == -9223372036854775807L) {
            boolean hasActiveTasks;
            synchronized (TaskRegistry.LOCK) {
                hasActiveTasks = TaskRegistry.activeTasks > 0;
            }
            if (!hasActiveTasks) {
                this.lastPosition = elapsedRealtime + 800;
            }
        }
        long deadline = this.lastPosition;
        // Example: a first error at 1000 ms with no tasks sets the deadline to 1800; a call at
        // 1500 returns, one at 1800 or later throws.
        if (deadline != -9223372036854775807L && elapsedRealtime >= deadline) {
            Exception exception2 = (Exception) this.listener;
            // The current exception is attached as suppressed only on the throwing call, so
            // exceptions from calls in between are not kept.
            if (exception2 != exception) {
                exception2.addSuppressed(exception);
            }
            exception2 = (Exception) this.listener;
            // reset runs before throwing so the next error sequence starts from unset times and no
            // stored exception.
            reset();
            throw sneakyThrow(exception2);
        }
        // Reached only when nothing is thrown; sets lastUpdateTime to 50 ms past now.
        this.lastUpdateTime = elapsedRealtime + 50;
    }

    @Override
    public void onTransfer(int transferType, long bytesTransferred, long elapsedNanos) {
        // Emits only when elapsedNanos differs from the last value seen; listener must hold a
        // PlayerEventListener here or the cast throws.
        if (this.lastPosition != elapsedNanos) {
            this.lastPosition = elapsedNanos;
            ((PlayerEventListener) this.listener).emit(new TransferEvent(transferType, bytesTransferred, elapsedNanos));
        }
    }

    @Override
    public void onBytesWritten(long bytesWritten) {
        // Same de-duplication for bytesWritten, with lastUpdateTime as the last value seen.
        if (this.lastUpdateTime != bytesWritten) {
            this.lastUpdateTime = bytesWritten;
            ((PlayerEventListener) this.listener).emit(new ElapsedTimeEvent(bytesWritten));
        }
    }

    /**
     * Unlike the no-argument constructor, leaves both times at 0 instead of the unset marker; the
     * argument is ignored.
     */
    public LoadErrorHandler(int unused) {
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged and no
        // RuntimeException is ever returned; callers write throw sneakyThrow(...) to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
