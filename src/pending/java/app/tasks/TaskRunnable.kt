/*
 * Runs one of four posted actions, chosen by kind, with target and arg cast to the types that
 * action needs. A wrong type for the chosen kind throws ClassCastException when the action runs.
 */
package app.tasks

import android.app.job.JobParameters
import android.os.Handler
import android.os.Looper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import g0.n_2
import app.media2.DelegatingAdapter
import tasks.CompletionEvent
import app.diagnostics.MainThreadPoster
import w0.f_2

/** Runnable that performs one of several posted tasks, selected by [kind]. */
class TaskRunnable(val target: Any, val kind: Int, val arg: Any) : Runnable {
    override fun run() {
        when (kind) {
            // Reaches through the adapter's delegate to a holder and posts a CdnSource with kind 1
            // to the holder's Handler. Nothing is posted if that Handler is null.
            0 -> {
                val args = arg as CompletionEvent
                val adapter = (target as DelegatingAdapter).delegate as AdapterOwner
                val holder = adapter.holder
                val handler = holder.target as Handler?
                handler?.post(CdnSource(holder, args, 1))
            }
            1 -> {
                val request = target as f_2
                val manager = request.s
                // Nothing happens when manager.D is 0 or request.r is true. Otherwise, the result
                // of manager.c is stored on the request, and the request is added to manager.B.
                if (manager.D != 0 && !request.r) {
                    val looper = manager.H as Looper
                    request.q = manager.c(looper, request.c, arg as n_2, false)
                    manager.B.add(request)
                }
            }
            2 -> {
                val service = target as JobInfoSchedulerService
                // Tells the job scheduler that the job is finished and, because the flag is false,
                // asks for no reschedule.
                service.jobFinished(arg as JobParameters, false)
            }
            else -> {
                val posterOwner = target as MainThreadPoster
                val dispatcher = posterOwner.dispatcher
                val serialized: String = if (posterOwner.pendingEvents == null) {
                    posterOwner.pendingEvents!!.toJson(arg)
                } else {
                    GsonInstrumentation.toJson(posterOwner.pendingEvents, arg)
                }
                // Sends the JSON form of arg to the dispatcher under the onTelemetryData event
                // name.
                dispatcher.dispatchEvent("onTelemetryData", serialized)
            }
        }
    }
}
