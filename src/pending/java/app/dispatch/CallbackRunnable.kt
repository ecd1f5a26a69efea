/*
 * Runs one deferred action chosen by the integer state, casting action and value to the types that
 * state expects and then calling into them. States 0 to 28 each have their own branch, and any
 * other value falls to the last branch. A state paired with action or value objects of the wrong
 * type fails with a ClassCastException when the branch casts them. The class keeps no state of its
 * own. Branches change fields on the objects they are given, such as counters, cached updates,
 * surfaces and futures.
 */
package app.dispatch

import H0.D_2
import H0.K_2
import H0.V_2

import Q1.w_2

import R0.B_2

import Z1.r_2

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.fenrario.dortano.player.coreVideoSDK.PlayerEngineItemListenerImpl
import com.fenrario.dortano.player.data.PlaybackTimelineChangedArg
import com.fenrario.dortano.recs.AssetData
import com.fenrario.dortano.util.GoogleTalkbackInterface
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.performance.PerformanceMetric
import com.sky.core.player.addon.common.playout.MediaRouteInfo
import com.sky.core.player.sdk.ui.VideoPlayerView

import g0.Q_2
import g0.T_2

import java.io.IOException
import java.util.Arrays
import java.util.Objects

import prefetch.Failed

import q0.J_2
import q0.g0_2
import q0.h0_2

import app.tvchannel.WatchNextBridge
import fetch.ThumbnailCall
import routing.MediaRouteBridge
import tracing.PerformanceTracer

// Runs one of several deferred callbacks; [state] selects which one.
class CallbackRunnable(
    @JvmField val action: Any?,
    @JvmField val state: Int,
    @JvmField val value: Any?
) : Runnable {

    /**
     * Reads worker.v and settles worker.w while holding the lock on worker.u, so both happen as
     * one step for any other code that locks the same object. When v is set, w is completed with a
     * new P1.n_2 through j. Otherwise w is tied to the delegate future through l.
     */
    private fun settleFuture() {
        val worker = this.action as ConstraintTrackingWorker
        @Suppress("UNCHECKED_CAST")
        val delegateFuture = this.value as k4.n_2<Nothing>
        synchronized(worker.u) {
            if (worker.v) {
                val future = worker.w
                future.j(P1.n_2())
            } else {
                worker.w.l(delegateFuture)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads action and value only through the casts it needs, so the caller must
        // pair every state with matching objects.
        when (this.state) {
            0 ->
                (this.action as D6.d0_2).f(this.value as Typeface)
            1 ->
                (this.action as MediaRouteBridge)
                    .emitter
                    .emit("mediaRouteInfoEvent", (this.value as MediaRouteInfo).toString())
            // Delegates the request to the static VideoPlayerView.b, with the view passed in as
            // action.
            2 -> {
                val request = this.value as b6.i_2
                VideoPlayerView.b(this.action as VideoPlayerView, request)
            }
            3 -> {
                val call = this.action as ThumbnailCall
                val configuration = call.configuration
                val e = this.value as IOException
                // The call is finished before the IOException reaches the configuration, wrapped
                // in Failed.
                call.finish()
                configuration.onResult(Failed(e))
            }
            4 ->
                (this.action as j0.d_2<K_2>).accept(this.value as K_2)
            5 ->
                (this.action as V_2).E(this.value as B_2)
            6 -> {
                val source = this.action as J0.i_2
                // Runs at most once per source, because y is set before any work starts; nothing
                // happens either when source.E() returns true.
                if (!source.E() && !source.y) {
                    source.y = true
                    val window = g0.S_2()
                    val period = Q_2()
                    val startPositionUs = source.u
                    // The pair's first element becomes the period id. Its second element is used
                    // three times: as the position for the loader, for the callback, and as the
                    // delay when the task is posted.
                    val pair = (this.value as T_2).i(window, period, 0, startPositionUs)
                    val periodId = D_2(pair.first)
                    val positionUs = pair.second as Long
                    val loader = source.c(periodId, source.p, positionUs)
                    val callback = J0.h(source, pair.second as Long)
                    val delayUs = pair.second as Long
                    loader.s = callback
                    // When loader.q is already set, the callback runs at once; otherwise it is
                    // only stored in loader.s.
                    if (loader.q) {
                        callback.j(loader)
                    }
                    // Checking and setting r means the A0.b_2 task is posted through loader.c.g
                    // only once per loader.
                    if (!loader.r) {
                        loader.r = true
                        val task = A0.b_2(loader, 16)
                        loader.c.g(task, delayUs)
                    }
                }
            }
            7 -> {
                val json = this.action as String
                val bridge = this.value as WatchNextBridge
                val helper = bridge.helper
                // stopTrace sits after the try/catch, so the trace is stopped both on success and
                // after a caught Exception.
                val traceId = PerformanceTracer.startTrace(PerformanceMetric.UpdateWatchNext)
                try {
                    val root: q4.t_2 = GsonInstrumentation.fromJson(q4.m_2(), json, q4.t_2::class.java)
                    val context = bridge.context
                    val programs = helper.getWatchNextPrograms(context)
                    val kept = ArrayList<M1.n_2>()
                    val elements = q4.o_2()
                    // Copies the root object's entry values, in map order, into an array of
                    // elements.
                    for (entry in root.c.entries) {
                        // Missing values are stored as JSON null.
                        var element: q4.q_2? = entry.value
                        if (element == null) {
                            element = q4.s_2.c
                        }
                        elements.c.add(element)
                    }
                    // Walks the assets from last to first, so programs are added in the reverse of
                    // their JSON order.
                    for (element in elements.reversed()) {
                        val data = GsonInstrumentation.fromJson(q4.m_2(), element, AssetData::class.java)
                        // A program already on the rail is refreshed or removed instead of added again.
                        val known = programs.any { program ->
                            if (program.b() != data.attributes?.contentId &&
                                program.b() != data.attributes?.seriesId
                            ) {
                                // A program whose b() matches neither the contentId nor the
                                // seriesId is not this asset's program.
                                return@any false
                            }
                            program.b()
                            // The first matching program is handled, and any then stops. An
                            // available asset keeps the program and updates it if needsUpdate says
                            // so. An unavailable one removes it.
                            val available = data.attributes?.deviceAvailability?.available == true
                            if (available) {
                                kept.add(program)
                                if (helper.needsUpdate(program, context, data)) {
                                    program.b()
                                    helper.updateProgram(program, context, data)
                                }
                            } else {
                                program.b()
                                helper.removeProgram(program, context)
                            }
                            true
                        }
                        if (!known) {
                            val type = helper.getWatchNextType(data!!)
                            // Type 3 skips season 1, episode 1 while under two minutes. For
                            // example, streamPosition 90 gives 90000 ms, which is below 120000, so
                            // S1E1 is skipped while S1E2 at that position is still added.
                            if (type == 3) {
                                if ((data.streamPosition ?: 0) * 1000 < 120000) {
                                    if (data.attributes?.seasonNumber == 1 &&
                                        data.attributes!!.episodeNumber == 1
                                    ) {
                                        continue
                                    }
                                }
                            }
                            // Types other than 0 and 3 face no position checks at all.
                            if (type == 0) {
                                if ((data.streamPosition ?: 0) * 1000 < 120000) {
                                    continue
                                }
                                val positionMs = ((data.streamPosition ?: 0) * 1000).toDouble()
                                val durationMs = data.attributes?.durationMilliseconds
                                // A missing duration leaves only the two-minute check. For a
                                // 5,400,000 ms title the bar is 162,000 ms, so a 150 s position is
                                // skipped even though it passes the two-minute check.
                                if (durationMs != null && positionMs < durationMs * 0.03) {
                                    continue
                                }
                            }
                            val available = data.attributes?.deviceAvailability?.available == true
                            // Only assets marked available on the device are added to the rail.
                            if (available) {
                                val uri = helper.addProgram(data, type, context)
                                val seriesId = data.attributes!!.seriesId
                                if (seriesId.isNullOrEmpty()) data.attributes!! else data.attributes!!
                                Objects.toString(uri)
                            }
                        }
                    }
                    // Equal sizes mean every program was matched and kept, so the removal loop is
                    // skipped.
                    if (kept.size != programs.size) {
                        for (program in programs) {
                            if (!kept.contains(program)) {
                                // Only unmatched programs whose watch_next_type is 0, 1 or 2 are
                                // removed. A missing type becomes -1 and the program is left
                                // alone.
                                val watchNextType = program.a.getAsInteger("watch_next_type") ?: -1
                                if (watchNextType != 1 && watchNextType != 2 && watchNextType != 0) {
                                    continue
                                }
                                program.b()
                                helper.removeProgram(program, context)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception stops the pass. Adds, updates or removals made before it stay
                    // in place.
                    Logger.error(
                        "HomeScreenChannelRail",
                        "There has been an error adding data to Watch Next...",
                        e
                    )
                }
                PerformanceTracer.stopTrace(PerformanceMetric.UpdateWatchNext, null, traceId)
            }
            8 -> {
                val listener = (this.action as L0.b_2).b
                val update = this.value as L0.a_2
                val supported = update.b
                val limit = update.f
                val sink = listener.q as M2.F_2
                val kind = update.d
                // Keeps the last update of each kind: kind 2 in listener.s, kind 1 in listener.r.
                // An update reaches the sink only if there is no previous one, or its f or the
                // contents of its b array differ. For example, a second kind-1 update with the
                // same f and an equal array is dropped. Other kinds are ignored.
                if (kind == 2) {
                    val last = listener.s as L0.a_2?
                    if (last == null || last.f != limit || !Arrays.equals(last.b, supported)) {
                        listener.s = update
                        sink.b(r2.f_2.g(update))
                    }
                } else if (kind == 1) {
                    val last = listener.r as L0.a_2?
                    if (last == null || last.f != limit || !Arrays.equals(last.b, supported)) {
                        listener.r = update
                        sink.b(r2.f_2.g(update))
                    }
                }
            }
            // States 9, 10 and 11 all forward the value to the dispatcher's r as P0.A_2, through
            // a, E and f.
            9 ->
                ((this.action as Y1.e_2).r as P0.A_2).a(this.value as g0.d0_2)
            10 -> {
                val dispatcher = this.action as Y1.e_2
                val e = this.value as Exception
                (dispatcher.r as P0.A_2).E(e)
            }
            11 ->
                ((this.action as Y1.e_2).r as P0.A_2).f(this.value as String)
            // Installs a new Surface built on the given texture. The previous texture and surface
            // are released only after every listener in view.c has been handed the new surface.
            12 -> {
                val view = this.action as Q0.k_2
                val oldTexture = view.v
                val oldSurface = view.w
                val texture = this.value as SurfaceTexture
                val surface = Surface(texture)
                view.v = texture
                view.w = surface
                for (listener in view.c) {
                    listener.c.L0(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            13 -> {
                val processor = this.action as Q1.f_2
                val id = this.value as Y1.j_2
                // Listeners in processor.j are called while the lock on processor.k is held.
                synchronized(processor.k) {
                    for (listener in processor.j) {
                        listener.c(id, false)
                    }
                }
            }
            14 -> {
                val wrapper = this.action as w_2
                val future = this.value as a2.k_2<*>
                // Cancels the future, with interruption, only when wrapper.E.c is an a2.a_2.
                if (wrapper.E.c is a2.a_2) {
                    future.cancel(true)
                }
            }
            15 -> {
                val launcher = this.action as J0.a_2
                val token = this.value as Q1.l_2
                (launcher.c as Y1.e_2).P(token, 3)
            }
            16 -> {
                val listeners = this.action as List<V1.c_2<Any?>>
                val tracker = this.value as W1.f_2<Any?>
                // Each listener receives tracker.e, which is read again for every listener.
                for (listener in listeners) {
                    listener.a(tracker.e)
                }
            }
            17 -> {
                val runnable = this.action as r_2
                val future = this.value as a2.k_2<Any?>
                // Otherwise the future is completed with runnable.s.b(). It is cancelled when
                // runnable.c.c is an a2.a_2.
                if (runnable.c.c !is a2.a_2) {
                    future.l(runnable.s.b())
                } else {
                    future.cancel(true)
                }
            }
            18 -> {
                val command = this.action as Runnable
                val executor = this.value as Z1.m_2
                try {
                    command.run()
                } finally {
                    executor.c()
                }
            }
            19 ->
                settleFuture()
            20 ->
                PlayerEngineItemListenerImpl.handlePlayerEvent(
                    this.action as PlayerEngineItemListenerImpl,
                    this.value as p6.l_2
                )
            21 ->
                PlayerEngineItemListenerImpl.notifyTimelineChanged(
                    this.action as PlayerEngineItemListenerImpl,
                    this.value as PlaybackTimelineChangedArg
                )
            22 ->
                GoogleTalkbackInterface.announce(this.action as GoogleTalkbackInterface, this.value as String)
            23 -> {
                // Passes the count returned by l() to the A0.e_2 given as value.
                val count = (this.action as j0.o_2).l()
                (this.value as A0.e_2).a(count)
            }
            24 -> {
                val player = this.action as q0.A_2
                val update = this.value as E1.r_2
                // Q counts outstanding operations, and the rest runs only when it reaches zero.
                // For example, Q=3 with update.c=2 leaves 1 and does nothing more. A later update
                // with c=1 reaches 0 and continues. R and S are kept across updates, so a flag
                // raised earlier still counts.
                player.Q -= update.c
                val pending = player.Q
                if (update.d) {
                    player.R = update.e
                    player.S = true
                }
                if (pending == 0) {
                    val timeline = (update.f as q0.d0_2).a
                    // When the current state's timeline has p() false but the new timeline has p()
                    // true, p0 and q0 are reset.
                    if (!player.o0.a.p() && timeline.p()) {
                        player.p0 = -1
                        player.q0 = 0L
                    }
                    if (!timeline.p()) {
                        val timelines = (timeline as h0_2).h.asList()
                        // The timeline's parts must match player.C one for one before each entry's
                        // b is replaced.
                        j0.l_2.j(timelines.size == player.C.size)
                        for (i in 0 until timelines.size) {
                            player.C[i].b = timelines[i]
                        }
                    }
                    var positionDiscontinuity = true
                    var discontinuityPositionUs = -9223372036854775807L
                    if (player.S) {
                        val info = update.f as q0.d0_2
                        // An update whose period b and position d equal o0.b and o0.s reports no
                        // discontinuity.
                        if (info.b == player.o0.b && info.d == player.o0.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // Here the position is d plus the period's e, after timeline.g fills
                            // player.B for periodId.a. For example, d=5000 and e=1000 give 6000.
                            // Otherwise d is used as is.
                            if (!timeline.p() && !(update.f as q0.d0_2).b.b()) {
                                val latest = update.f as q0.d0_2
                                val periodId = latest.b
                                val positionUs = latest.d
                                val period = player.B
                                timeline.g(periodId.a, period)
                                discontinuityPositionUs = positionUs + period.e
                            } else {
                                discontinuityPositionUs = (update.f as q0.d0_2).d
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // S is cleared before P0, so the next batch starts without a pending
                    // discontinuity.
                    player.S = false
                    player.P0(
                        update.f as q0.d0_2,
                        1,
                        positionDiscontinuity,
                        player.R,
                        discontinuityPositionUs,
                        -1
                    )
                }
            }
            25 -> {
                val message = this.value as g0_2
                try {
                    J_2.d(message)
                } catch (e: q0.m_2) {
                    j0.l_2.o("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            // Stores the callback in the loader's n.t field.
            26 ->
                (this.action as q2.e_2).n.t = this.value as q2.c_2
            27 -> {
                // Both values are only read; nothing is reported with them.
                val listener = ((this.action as Y1.e_2).r as q2.e_2).n
                val adGroupIndex = (this.value as D_2).b
            }
            // Does nothing once callback.b is set.
            28 -> {
                val callback = this.action as q2.c_2
                val newState = this.value as g0.b_2
                if (!callback.b) {
                    val loader = callback.c
                    val current = loader.t
                    // The first state allocates u with newState.b slots. Arrays.fill puts the same
                    // empty array instance into every slot.
                    if (current == null) {
                        val groups = arrayOfNulls<Array<q2.d_2>>(newState.b)
                        loader.u = groups
                        Arrays.fill(groups, arrayOfNulls<q2.d_2>(0))
                    } else {
                        // Later states must keep the same b count, which j checks.
                        j0.l_2.j(newState.b == current.b)
                    }
                    // t is stored before z() and then A() run, so both see the new state.
                    loader.t = newState
                    loader.z()
                    loader.A()
                }
            }
            else ->
                ((this.action as Y1.e_2).r as s0.p_2).k(this.value as String)
        }
    }
}
