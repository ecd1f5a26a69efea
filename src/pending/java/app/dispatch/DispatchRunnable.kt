/*
 * Turns a (target, kind) pair into one Runnable so that many unrelated deferred actions can be
 * posted to executors or handlers as plain Runnables. Each instance holds one target object and a
 * kind number; run() switches on the kind, casts the target to the type that branch expects and
 * performs that branch's action. The caller must pair each kind with a target of the matching
 * type, or the cast in run() throws ClassCastException. Some branches create further instances:
 * the work-start branch builds kind 17 and a bound kind 19 for later completion.
 */
package app.dispatch

import android.app.AlertDialog
import android.media.MediaDrm
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import callbacks.TrackSelectionErrorHandler
import com.newrelic.agent.android.harvest.HarvestTimer
import com.fenrario.dortano.R
import com.fenrario.dortano.web.WebAction
import com.fenrario.dortano.web.WebCallback
import com.fenrario.dortano.web.google.GoogleIapService
import com.sky.core.player.sdk.addon.TrackSelectionSuccessHandler
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.AudioTrack
import com.sky.core.player.sdk.common.downloads.Track
import com.sky.core.player.sdk.common.downloads.VideoTrack
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.ui.VideoPlayerView
import dialogs.DialogActivityHolder
import dialogs.DialogButtonListener
import dialogs.DialogIntents
import logging.SdkLog
import logmessages.TrackListLogMessage
import logmessages.TrackLogMessage
import org.kodein.di.direct
import org.kodein.di.instance
import prefetch.PrefetchTrackSelectionHandler
import quality.BitrateQualityCap
import quality.ResolutionQualityCap
import quality.UnsupportedQualityCap
import selection.HelioTrackSelector
import app.tracks.RendererKey
import tracks.TrackSequenceBlock

/** Runs one of several posted actions on [target], selected by [kind]. */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * Fixes the kind at 7, so run() calls m() on this target; the source argument is not stored.
     */
    constructor(source: DispatchSource, target: H0.K_2) : this(target, 7)

    /**
     * Fixes the kind at 22, so run() recomputes w and x on the target's n; the owner argument is
     * not stored.
     */
    constructor(target: q2.e_2, owner: q2.c_2) : this(target, 22)

    /**
     * Kind 16 path, run on a ConstraintTrackingWorker: when w.c is not an a2.a_2 it reads the
     * delegate class name from the worker's input data and creates the delegate. If the name is
     * null or empty, the delegate cannot be created, or no work spec matches this worker's id, w
     * is completed with P1.m_2(). Otherwise it builds a constraint-tracking job and acts on the
     * current constraint state.
     */
    private fun startConstrainedWork() {
        val worker = target as ConstraintTrackingWorker
        if (worker.w.c !is a2.a_2) {
            val className = worker.q.b.a["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"] as? String
            P1.z_2.a()
            if (className == null || className.isEmpty()) {
                c2.a_2.a
                worker.w.j(P1.m_2())
            } else {
                val delegate = P1.D_2.a(worker.c, className, worker.t)
                worker.x = delegate
                if (delegate == null) {
                    c2.a_2.a
                    worker.w.j(P1.m_2())
                } else {
                    val workManager = Q1.r_2.c(worker.c)
                    val workSpecDao = workManager.c.h()
                    val workSpecId = worker.q.a.toString()
                    val workSpec = workSpecDao.i(workSpecId)
                    if (workSpec == null) {
                        c2.a_2.a
                        worker.w.j(P1.m_2())
                    } else {
                        val workConstraints = U1.h(workManager.j)
                        val job = U1.j_2.a(workConstraints, workSpec, workManager.d.r as A6.a0_2, worker)
                        // Registers a kind 17 runnable on w, so d(null) is called on the job once
                        // w completes; it is added before the constraint check, so every exit
                        // below is covered.
                        worker.w.a(DispatchRunnable(job, 17), Z1.o_2(0))
                        // Constraints met: start the delegate and forward its future through a
                        // bound kind 19 runnable on the worker's executor. Constraints not met: w
                        // is completed with P1.n_2() instead.
                        if (workConstraints.e(workSpec)) {
                            c2.a_2.a
                            try {
                                val future = worker.x!!.d()
                                future.a(
                                    BoundDispatchRunnable(worker, 19, future),
                                    worker.q.d
                                )
                            } catch (th: Throwable) {
                                c2.a_2.a
                                // When starting the delegate throws, the outcome depends on v,
                                // read under the u lock: n_2() when v is set, else m_2().
                                synchronized(worker.u) {
                                    if (worker.v) {
                                        worker.w.j(P1.n_2())
                                    } else {
                                        worker.w.j(P1.m_2())
                                    }
                                }
                            }
                        } else {
                            c2.a_2.a
                            worker.w.j(P1.n_2())
                        }
                    }
                }
            }
        }
    }

    /**
     * Kinds 0 to 27 have their own branches; any other value, including negatives, falls to the
     * last branch, which expects a z3.h target.
     */
    override fun run() {
        when (kind) {
            0 -> target as D6.d0_2
            1 -> (target as B1.d_2).h()
            2 -> (target as B1.i_2).n = -1
            3 -> (target as B1.y_2).a()
            4 -> {
                val view = target as VideoPlayerView
                view.pendingUpdate = null
                // pendingUpdate is cleared first, so it is already null while performUpdate runs.
                view.performUpdate()
            }
            5 -> {
                val callback = target as D0.g_2
                // A countdown guarded by the callback's lock and skipped once m is set: each run
                // takes one from l. Reaching exactly zero calls a(); going below zero reports an
                // IllegalStateException through b(). For example, l = 1 becomes 0 and fires a(),
                // while l = 0 becomes -1 and reports the error.
                synchronized(callback.a) {
                    if (!callback.m) {
                        callback.l -= 1L
                        val pending = callback.l
                        if (pending <= 0L) {
                            if (pending < 0L) {
                                callback.b(IllegalStateException())
                            } else {
                                callback.a()
                            }
                        }
                    }
                }
            }
            6 -> {
                val helper = target as F0.j_2
                val listener = helper.g
                val scheme = listener.mediaItem.b?.c?.a
                // Only the two known scheme values map to a DRM type; anything else, including a
                // null scheme, becomes DrmType.None.
                val drmType = when (scheme) {
                    g0.e_2.d -> DrmType.Widevine
                    g0.e_2.e -> DrmType.PlayReady
                    else -> DrmType.None
                }
                val dependencies = listener.dependencies
                val collector = dependencies.trackCollector.value
                val mediaDrm = dependencies.di.direct.instance<MediaDrm>()
                val session = listener.helperState
                val trackSelector = session.r_3 as? HelioTrackSelector
                    ?: throw IllegalStateException("DownloadHelper must use HelioTrackSelector")
                val downloadHelper = session.q as F0.j_2
                j0.l_2.j(downloadHelper.f)
                val periodCount = downloadHelper.i.size
                // Every period's track groups must be in the collector before the track sequence
                // below is built from them.
                for (periodIndex in 0 until periodCount) {
                    j0.l_2.j(downloadHelper.f)
                    val periodTrackInfo = downloadHelper.j[periodIndex]
                    collector.addTrackGroups(periodIndex, periodTrackInfo.g)
                }
                val qualityCap = listener.qualityCap
                val logTag = collector.tag
                SdkLog.log(logTag, message = TrackLogMessage(drmType, 9, qualityCap))
                val tracks = sequence<Track>(
                    TrackSequenceBlock(session.q as F0.j_2, collector, drmType, mediaDrm, null)
                ).toList()
                val audioTracks = tracks.filterIsInstance<AudioTrack>().toList()
                val eligibility = trackSelector.audioEligibility
                    ?: throw IllegalStateException("current audio eligibility info should not be null (did you forget to prepare media in download helper?)")
                val mappedTrackInfo = trackSelector.mappedTrackInfo
                    ?: throw IllegalStateException("mapped track info should not be null (did you forget to prepare media in download helper?)")
                val missingEligibility = ArrayList<Track>()
                val eligibleAudioTracks = ArrayList<Track>()
                for (track in audioTracks) {
                    val key = track.info as RendererKey
                    // Eligibility is looked up by the track group that the renderer index and
                    // group index pick out, then by the track index inside that group.
                    val infos = eligibility[mappedTrackInfo.d[key.rendererIndex].a(key.groupIndex)]
                    val info = infos?.get(key.trackIndex)
                    if (info != null) {
                        // Unsupported tracks are dropped. A track whose eligible flag is null is
                        // kept, because only an explicit false drops it.
                        if (!info.supported) continue
                        if (info.eligible == false) continue
                    } else {
                        // tracks without eligibility info are kept but reported
                        missingEligibility.add(track)
                    }
                    eligibleAudioTracks.add(track)
                }
                if (missingEligibility.isNotEmpty()) {
                    SdkLog.warn(logTag, TrackListLogMessage(missingEligibility, 11))
                }
                val videoTracks = tracks.filterIsInstance<VideoTrack>()
                val keptVideoTracks = ArrayList<Track>()
                for (track in videoTracks) {
                    // Video tracks are filtered by the quality cap. With a bitrate cap of
                    // 3,000,000, a 4,500,000 track is dropped. With a resolution cap of height 720
                    // and no width, a 1080-high track is dropped and width is not checked. A null
                    // cap keeps every video track.
                    when (qualityCap) {
                        is UnsupportedQualityCap -> throw IllegalStateException("this should never happened because checks in DownloadOptions, PrefetchingComponentArgs would fail earlier")
                        is BitrateQualityCap -> if (track.bitrate > qualityCap.bitrate) continue
                        is ResolutionQualityCap -> {
                            val width = qualityCap.width
                            if (width != null && track.width > width) continue
                            if (track.height > qualityCap.height) continue
                        }
                        null -> {}
                    }
                    keptVideoTracks.add(track)
                }
                val otherTracks = tracks.filter { it !is AudioTrack && it !is VideoTrack }
                // Tracks that are neither audio nor video always pass; the selection is ordered as
                // other tracks, then kept video, then eligible audio.
                val selectedTracks = otherTracks + (keptVideoTracks + eligibleAudioTracks)
                // Rejected tracks are found by equality against the selected list, so a track
                // equal to a selected one is never logged as rejected.
                val rejectedTracks = tracks.filter { it !in selectedTracks }
                SdkLog.log(logTag, message = TrackLogMessage(selectedTracks, 10, rejectedTracks))
                val selection = selectedTracks.toSet()
                // The success and error handlers are wrapped in one Completable, so exactly the
                // outcome reported by the prefetch handler reaches the helper and listener.
                PrefetchTrackSelectionHandler(listener.prefetchBitrateSelector).onTrackSelectionRequested(
                    selection,
                    Completable(
                        TrackSelectionSuccessHandler(helper, dependencies, listener, 6),
                        TrackSelectionErrorHandler(helper, 15, listener)
                    )
                )
            }
            7 -> (target as H0.K_2).m()
            8 -> {
                val activity = (target as DialogActivityHolder).activity
                val hasBackButton = activity.resources.getBoolean(R.bool.opp_app_has_back_button)
                val intent = DialogIntents.intent
                // The dialog cannot be cancelled, so the user must press a button; the exit button
                // is always shown, and the guest button only when the resource flag is true.
                AlertDialog.Builder(activity).apply {
                    setTitle(R.string.sign_in_force_dialog_title)
                    setMessage(R.string.sign_in_force_dialog_message)
                    setCancelable(false)
                    setPositiveButton(
                        R.string.sign_in_force_dialog_button_exit,
                        DialogButtonListener(activity, 0)
                    )
                    if (hasBackButton) {
                        setNegativeButton(
                            R.string.sign_in_force_dialog_button_as_guest,
                            DialogButtonListener(activity, 1)
                        )
                    }
                }.show()
            }
            9 -> GoogleIapService.runPostedTask(target as GoogleIapService)
            10 -> (target as P0.o_2).m--
            11 -> {
                val worker = target as CoroutineWorker
                if (worker.u.c is a2.a_2) {
                    worker.t.d(null)
                }
            }
            12 -> {
                val k = target as Q0.k_2
                val surface = k.w
                // Components are detached from the surface only when a surface exists. Then v and
                // w are released and nulled, so a second run finds both null and does nothing.
                if (surface != null) {
                    for (component in k.c) {
                        component.c.L0(null)
                    }
                }
                k.v?.release()
                surface?.release()
                k.v = null
                k.w = null
            }
            13 -> (target as Z.B_2).apply {
                c = true
                q.e(Z.j_2.ON_PAUSE)
                if (c) {
                    q.e(Z.j_2.ON_STOP)
                }
            }
            14 -> (target as c.h).invalidateOptionsMenu()
            15 -> (target as H0.p_2).i()
            16 -> startConstrainedWork()
            17 -> (target as A6.k0_2).d(null)
            18 -> HarvestTimer.a(target as HarvestTimer)
            19 -> WebCallback.invokeCallback(target as p6.a_2)
            20 -> {
                val player = target as q0.k_2
                val speed = player.e().a
                val collector = player.s as r0.v_2
                val eventTime = collector.z()
                // The event time is taken once and used both as the event's timestamp and inside
                // the event payload, with the speed read from e().a just before.
                collector.A(eventTime, 2000, r0.m_2(eventTime, speed, 0))
            }
            21 -> {
                val player = target as q0.J_2
                val collector = player.M
                // The session time, start time and fetch time are all read before the event time
                // is taken, and all go into one event.
                val sessionTime = j0.z_2.V(player.P.r)
                val startTime = player.s.f()
                val fetchTime = player.s.d()
                val eventTime = collector.z()
                collector.A(
                    eventTime,
                    9001,
                    r0.q_2(eventTime, sessionTime, startTime, fetchTime)
                )
            }
            22 -> (target as q2.e_2).n.apply {
                w = h(false)
                x = h(true)
            }
            23 -> {
                val collector = target as r0.v_2
                // The event is recorded with the collector's s() time before u.d() is called.
                val listenerEventTime = collector.s()
                collector.A(
                    listenerEventTime,
                    1028,
                    r0.j_2(listenerEventTime)
                )
                collector.u.d()
            }
            24 -> {
                val sink = target as s0.D_2
                // A threshold check: at 300000 or more, q1 is set on the task and the counter is
                // reset to zero; 299999 leaves both unchanged.
                if (sink.j0_3 >= 300000L) {
                    (sink.s.q as app.tasks.F_2).q1 = true
                    sink.j0_3 = 0L
                }
            }
            25 -> (target as WebAction).invoke()
            26 -> {
                val reference = target as w0.f_2
                // The r flag makes this run only once: the first run calls q with c, removes this
                // reference from s.B and sets r, and any later run does nothing.
                if (!reference.r) {
                    reference.q?.b(reference.c)
                    reference.s.B.remove(reference)
                    reference.r = true
                }
            }
            27 -> (target as w0.c_2).b(null)
            else -> {
                // Wraps the owner in a B1.Z_2 with kind 28 and hands that to s() on the owner's d,
                // so the work moves to another runnable rather than running here.
                val owner = target as z3.h
                val runnable = B1.Z_2(owner, 28)
                (owner.d as A3.n_2).s(runnable)
            }
        }
    }
}
