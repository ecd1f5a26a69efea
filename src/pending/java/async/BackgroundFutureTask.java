/*
 * Runs a BackgroundCallable as a FutureTask and, once it finishes, hands the outcome to the owning
 * BackgroundTask through postResult unless that task's cancelled flag is set; failures inside the
 * callable are rethrown wrapped in a RuntimeException.
 */
package async;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class BackgroundFutureTask extends FutureTask {
    public final BackgroundTask owner;

    public BackgroundFutureTask(BackgroundTask backgroundTask, BackgroundCallable callable) {
        super(callable);
        this.owner = backgroundTask;
    }

    @Override // java.util.concurrent.FutureTask
    public final void done() {
        BackgroundTask backgroundTask = this.owner;
        try {
            // done runs only after the task has finished, so get returns at once instead of
            // blocking.
            Object result = get();
            if (!backgroundTask.cancelled.get()) {
                backgroundTask.postResult(result);
                return;
            }
        } catch (InterruptedException unused) {
        } catch (ExecutionException e2) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e2.getCause());
        } catch (CancellationException unused2) {
            // A cancelled future whose owner flag is still clear posts null, so the owner still
            // receives a result.
            if (!backgroundTask.cancelled.get()) {
                backgroundTask.postResult(null);
            }
        } catch (Throwable th) {
            throw new RuntimeException("An error occurred while executing doInBackground()", th);
        }
    }
}
