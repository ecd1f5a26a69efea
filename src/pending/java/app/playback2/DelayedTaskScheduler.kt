/*
 * Keeps one delayed Runnable per token on the Handler held in the scheduler's c field, so a token
 * can be cancelled before its 90-minute delay runs out. schedule stores the runnable in the map
 * under the lock and then posts it; cancel takes it out of the map under the lock and then unposts
 * it. The second constructor reuses the same five fields to hold track selection arrays, so
 * schedule and cancel only work on instances built with the first constructor.
 */
package app.playback2

import A.n_2
import H0.d0_2
import L0.x_2
import Q1.l_2
import android.os.Handler
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class DelayedTaskScheduler {
    val scheduler: Any
    val listener: Any
    val timeoutMillis: Long
    val lock: Any
    val pending: Any

    constructor(runnableScheduler: P0.d_2, listener: Y1.e_2) {
        val toMillis = TimeUnit.MINUTES.toMillis(90L)
        scheduler = runnableScheduler
        this.listener = listener
        timeoutMillis = toMillis
        lock = Any()
        pending = LinkedHashMap<Any?, Runnable?>()
    }

    // Holds a track selection result in the same fields instead of scheduling state.
    constructor(
        selections: Array<x_2?>,
        mayRetainFlags: BooleanArray,
        streams: Array<d0_2?>,
        resetFlags: BooleanArray,
        positionUs: Long
    ) {
        scheduler = selections
        listener = mayRetainFlags
        pending = streams
        lock = resetFlags
        timeoutMillis = positionUs
    }

    @Suppress("UNCHECKED_CAST")
    fun cancel(token: l_2) {
        // An unknown or already cancelled token gives null, so nothing is unposted.
        val runnable = synchronized(lock) {
            (pending as LinkedHashMap<Any?, Runnable?>).remove(token)
        }
        if (runnable != null) {
            ((scheduler as P0.d_2).c as Handler).removeCallbacks(runnable)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun schedule(token: l_2) {
        val runnable = n_2(this, 15, token)
        synchronized(lock) { (pending as LinkedHashMap<Any?, Runnable?>).put(token, runnable) }
        val runnableScheduler = scheduler as P0.d_2
        (runnableScheduler.c as Handler).postDelayed(runnable, timeoutMillis)
    }
}
