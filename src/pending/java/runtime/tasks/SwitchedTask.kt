/*
 * Runs many small jobs through one Runnable: the constructor stores up to three untyped arguments
 * and an integer kind, and run() casts them back to the types that kind expects and does one job.
 * Kinds 1 to 4 forward to static methods on the listener and service classes, kind 6 waits on a
 * future and updates a processor under its lock, kind 13 reports an ad load failure, and any kind
 * not matched, such as 16, hands an event to a named backend. Callers must pair each kind with
 * arguments of the matching types, because a mismatch fails only when run() executes, with a
 * ClassCastException.
 */
package runtime.tasks

import android.os.SystemClock
import android.util.Pair
import androidx.media3.common.C
import app.analytics.AdBreakStartedEvent
import app.analytics.AdInsertionFailureEvent
import app.analytics.AdStartedEvent
import app.analytics.PlayerEventListener
import com.newrelic.agent.android.activity.NamedActivity
import com.newrelic.agent.android.measurement.MeasurementEngine
import com.newrelic.agent.android.measurement.MeasurementPool
import com.fenrario.dortano.web.google.GoogleIapListener
import com.fenrario.dortano.web.google.GoogleIapService
import java.io.IOException
import java.util.concurrent.ExecutionException
import player.ads.AdsMediaSource

/**
 * Runnable whose work is chosen by [kind]; [first], [second] and [third] carry that work's arguments.
 */
class SwitchedTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Builds a kind-16 task, which run() handles in its else branch with the scheduler as first,
     * the transport context as second and the event as third.
     */
    constructor(
        scheduler: y3.a_2?,
        transportContext: t3.i_2?,
        callback: r0.j_2?,
        event: t3.h?,
    ) : this(scheduler, transportContext, event, 16)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds outside 0 to 15 all reach the else branch, which assumes the kind-16 argument
        // layout.
        when (kind) {
            // Calls j on second, passing the dispatcher's q as the index, its r, and third, which
            // may be null.
            0 -> {
                val dispatcher = first as A.d_2
                val windowIndex = dispatcher.q
                val mediaLoadData = third as g0.N_2?
                (second as H0.K_2).j(windowIndex, dispatcher.r as H0.D_2?, mediaLoadData)
            }
            1 -> {
                val firstValue = second as String
                val secondValue = third as String
                GoogleIapListener.deliverResult(first as GoogleIapListener, firstValue, secondValue)
            }
            // Argument order differs from cases 1 and 3: the String sits in first and the service
            // in second.
            2 -> {
                val service = second as GoogleIapService
                val value = third as String
                GoogleIapService.handleResponse(first as String, service, value)
            }
            3 -> {
                val result = third as d2.h
                GoogleIapService.handleResult(first as GoogleIapService, second as String, result)
            }
            4 -> {
                val service = third as GoogleIapService
                GoogleIapService.handleUpdate(first as d2.l_2, second as String, service)
            }
            5 -> {
                // Calls j on the dispatcher's r, cast to P0.A_2, with the nullable second and
                // third.
                val dispatcher = first as Y1.e_2
                j0.z_2.a
                val format = second as g0.n_2?
                val evaluation = third as q0.g_2?
                (dispatcher.r as P0.A_2).j(format, evaluation)
            }
            6 -> {
                val processor = first as Q1.f_2
                val future = second as a2.k_2<*>
                val workerWrapper = third as Q1.w_2
                // Starts as true, so an interrupted or failed future still reports true to the
                // listeners.
                var needsReschedule = true
                try {
                    // get() blocks this thread until the future completes.
                    needsReschedule = future.get() as Boolean
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }
                // Holding processor.k makes the lookup, the conditional removal and the listener
                // loop one step for any other code that locks the same object.
                synchronized(processor.k) {
                    val id = Y1.f_2.p(workerWrapper.r)
                    val workSpecId = id.a
                    // Identity check: b runs only when d returns this exact wrapper for the id, so
                    // a different wrapper stored under the same id is left in place.
                    if (processor.d(workSpecId) === workerWrapper) {
                        processor.b(workSpecId)
                    }
                    P1.z_2.a()
                    // Every listener in j gets the id and the flag while the lock is still held.
                    for (listener in processor.j as ArrayList<Q1.c_2>) {
                        listener.c(id, needsReschedule)
                    }
                }
            }
            7 -> {
                val namedActivity = second as NamedActivity
                val pool = third as MeasurementPool
                MeasurementEngine.a(first as MeasurementEngine, namedActivity, pool)
            }
            8 -> {
                val call = (first as Y1.l_2).r_3 as p7.m_2<Any?>
                // Cancellation is read when the task runs: if canceled, callback.b gets an
                // IOException with message Canceled and third is ignored; otherwise callback.a
                // gets the call and third.
                val canceled = call.q.isCanceled()
                val callback = second as p7.f_2<Any?>
                if (canceled) {
                    callback.b(call, IOException("Canceled"))
                } else {
                    callback.a(call, third as p7.O_2<Any?>?)
                }
            }
            9 -> {
                // Always takes the b path, with third as the throwable.
                val call = (first as Y1.l_2).r_3 as p7.m_2<Any?>
                (second as p7.f_2<Any?>).b(call, third as Throwable?)
            }
            10 -> {
                val exoPlayer = first as q0.U_2
                val queue = (second as g4.D_2).f()
                val analyticsCollector = exoPlayer.c
                // The !! throws a NullPointerException if v is null when the task runs.
                val player = analyticsCollector.v!!
                val tracker = analyticsCollector.s
                // q is replaced on every run, while t and u below change only when the queue is
                // non-empty; with an empty queue they keep their earlier values.
                tracker.q = g4.G_2.l(queue)
                if (!queue.isEmpty()) {
                    tracker.t = queue.get(0) as H0.D_2?
                    tracker.u = third as H0.D_2
                }
                // s is computed only while it is null, from player, q, t and c.
                if (tracker.s == null) {
                    tracker.s = D0.l_2.k(
                        player,
                        tracker.q as g4.G_2?,
                        tracker.t as H0.D_2?,
                        tracker.c as g0.Q_2?,
                    )
                }
                tracker.x(player.v0())
            }
            11 -> {
                val analyticsCollector = ((first as G2.c_2).r as b3.f_2).i as r0.v_2
                // The Pair holds an Int index first and a nullable H0.D_2 second; case 12 unpacks
                // it the same way but passes an Exception to E.
                val eventParameters = second as Pair<*, *>
                analyticsCollector.j(
                    eventParameters.first as Int,
                    eventParameters.second as H0.D_2?,
                    third as g0.N_2?,
                )
            }
            12 -> {
                val analyticsCollector = ((first as G2.c_2).r as b3.f_2).i as r0.v_2
                val eventParameters = second as Pair<*, *>
                analyticsCollector.E(
                    eventParameters.first as Int,
                    eventParameters.second as H0.D_2?,
                    third as Exception?,
                )
            }
            13 -> {
                // Reports a failed ad load and updates the ad playback state for that ad.
                val dispatcher = first as Y1.e_2
                val mediaPeriodId = second as H0.D_2
                val exception = third as IOException
                val engine = (dispatcher.r as AdsMediaSource).adEngine
                // The period id's b and c pick the ad group and the ad within it; b=1, c=0 is
                // tracked under the key 1/0.
                val adGroupIndex = mediaPeriodId.b
                val adIndexInGroup = mediaPeriodId.c
                val adState = engine.adTimeline
                // With no ad timeline, nothing is reported and no state changes.
                if (adState != null) {
                    val uris = (adState.s as g0.b_2).a(adGroupIndex).d
                    // An ad index past the end of the group's uri array throws here.
                    val uri = uris[adIndexInGroup]
                    val listener = engine.adListener
                    if (listener != null) {
                        val loadError = F0.e_2(exception)
                        val dataSpec = m0.l_2(uri)
                        // The load error event is sent only while the listener is not released.
                        if (!listener.released) {
                            val eventDispatcher = listener.mediaSource.b(null)
                            H0.u_2.e.getAndIncrement()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            // The positional values 6, -1, null, 0, null and the two unset times
                            // are the same for every ad failure; only the time, data spec and
                            // error vary.
                            eventDispatcher.q(
                                H0.u_2(elapsedRealtime, dataSpec),
                                6, -1, null, 0, null,
                                C.TIME_UNSET,
                                C.TIME_UNSET,
                                loadError, true,
                            )
                        }
                    }
                    // When the ad's entry in f is 3, the state stays as it is and none of the
                    // events below fire.
                    if ((adState.s as g0.b_2).a(adGroupIndex).f[adIndexInGroup] != 3) {
                        adState.s = (adState.s as g0.b_2).e(adGroupIndex, adIndexInGroup)
                        val tracker = engine.adStateHolder
                        if (tracker != null) {
                            (tracker.u as LinkedHashSet<String>).add("$adGroupIndex/$adIndexInGroup")
                            val trackedAds = tracker.t as LinkedHashSet<String>
                            val trackedGroups = tracker.s as LinkedHashSet<String>
                            val groupTracked = trackedGroups.contains(adGroupIndex.toString())
                            val eventListener = tracker.c as PlayerEventListener
                            val groupIds = tracker.q as ArrayList<String>
                            // AdBreakStartedEvent fires once per group index, which is remembered
                            // as its string in s.
                            if (!groupTracked) {
                                val groupId = groupIds[adGroupIndex]
                                eventListener.onEvent(AdBreakStartedEvent(groupId))
                                trackedGroups.add(adGroupIndex.toString())
                            }
                            val adTracked = trackedAds.contains("$adGroupIndex/$adIndexInGroup")
                            val adIds = tracker.r as ArrayList<List<String>>
                            // AdStartedEvent is sent first if not yet sent for this key, so in
                            // this branch listeners always see a start before the failure event.
                            if (!adTracked) {
                                val groupId = groupIds[adGroupIndex]
                                val adId = adIds[adGroupIndex][adIndexInGroup]
                                eventListener.onEvent(AdStartedEvent(groupId, adId))
                                trackedAds.add("$adGroupIndex/$adIndexInGroup")
                            }
                            // AdInsertionFailureEvent fires each time this branch runs, even for
                            // an ad that has already failed once.
                            val groupId = groupIds[adGroupIndex]
                            val adId = adIds[adGroupIndex][adIndexInGroup]
                            eventListener.onEvent(AdInsertionFailureEvent(groupId, adId, exception))
                        }
                    }
                    // Runs whenever an ad timeline exists, whether or not its state changed, and
                    // adListener may be null here.
                    adState.v(engine.adListener)
                }
            }
            14 -> {
                // Same as case 5, except that p is called on r cast to s0.p_2.
                val dispatcher = first as Y1.e_2
                j0.z_2.a
                val format = second as g0.n_2?
                val evaluation = third as q0.g_2?
                (dispatcher.r as s0.p_2).p(format, evaluation)
            }
            15 -> {
                val loadInfo = first as w0.l_2
                // Calls E on the listener with the load info's a and b and the nullable exception.
                val windowIndex = loadInfo.a
                val listener = second as w0.m_2
                val exception = third as Exception?
                listener.E(windowIndex, loadInfo.b, exception)
            }
            else -> {
                // The casts above the try can still throw; only failures from the backend lookup
                // onward are caught.
                val transportContext = second as t3.i_2
                val backendName = transportContext.a
                val event = third as t3.h?
                val scheduler = first as y3.a_2
                val logger = y3.a_2.f
                try {
                    val backend = scheduler.c.a(backendName)
                    // For an unregistered name, a warning is logged and nothing is scheduled.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        val decoratedEvent = (backend as r3.b_2).a(event)
                        val workScheduler = scheduler.e
                        // The scheduled task carries the event returned by the backend, not the
                        // original event.
                        val task = A3.g_2(scheduler, transportContext, decoratedEvent)
                        (workScheduler as A3.n_2).s(task)
                    }
                } catch (e: Exception) {
                    // Errors during lookup, decoration or scheduling are logged and swallowed, so
                    // this branch does not throw out of run().
                    logger.warning("Error scheduling event " + e.message)
                }
            }
        }
    }
}
