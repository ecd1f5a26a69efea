/*
 * Runs work on a shared thread pool and delivers results to the Android main thread. The
 * constructor links a BackgroundCallable and a BackgroundFutureTask back to this task. The
 * future's done calls postResult, and postResult wraps the result with this task in a
 * BufferingTimerCallback message on a main-looper handler that is created on first use. run itself
 * only calls taskContext.b.
 */
package async;

import B1.U_2;

import H3.d_2;

import J3.h;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask implements Runnable {
    public static final ThreadPoolExecutor executor;
    public static U_2 mainHandler;
    public static volatile ThreadPoolExecutor activeExecutor;
    public final BackgroundCallable callable;
    public final AtomicBoolean cancelled;
    public final BackgroundFutureTask future;
    public final CountDownLatch doneLatch;
    public final AtomicBoolean started;
    public final d_2 taskContext;
    public volatile int status;

    static {
        BackgroundThreadFactory threadFactory = new BackgroundThreadFactory(0);
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(10);
        // With 5 core threads and a queue of 10, a sixth thread starts only once 10 tasks are
        // waiting; past 128 threads with a full queue, the pool's default handler rejects new
        // work.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
        executor = threadPoolExecutor;
        activeExecutor = threadPoolExecutor;
    }

    public BackgroundTask(d_2 taskContext) {
        this.taskContext = taskContext;
        this.status = 1;
        this.started = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
        this.callable = new BackgroundCallable(this, 0);
        this.future = new BackgroundFutureTask(this, this.callable);
        this.doneLatch = new CountDownLatch(1);
    }

    public final void awaitCompletion() {
        d_2 taskContext = this.taskContext;
        Iterator it = taskContext.j.iterator();
        if (it.hasNext()) {
            ((h) it.next()).getClass();
            throw new UnsupportedOperationException();
        }
        try {
            // The result is ignored, so running out the 5 second limit returns the same as
            // succeeding; an interrupt restores the thread's flag for callers.
            taskContext.i.tryAcquire(0, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException unused) {
            Thread.currentThread().interrupt();
        }
    }

    public final void postResult(Object obj) {
        Handler mainThreadHandler;
        // The class lock makes concurrent first calls create the handler only once.
        synchronized (BackgroundTask.class) {
            if (mainHandler == null) {
                mainHandler = new U_2(Looper.getMainLooper(), 4);
            }
            mainThreadHandler = mainHandler;
        }
        mainThreadHandler.obtainMessage(1, new BufferingTimerCallback(this, obj)).sendToTarget();
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.taskContext.b();
    }
}
