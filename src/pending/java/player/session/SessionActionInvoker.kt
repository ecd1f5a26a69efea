/*
 * Groups several zero-argument actions behind one Kotlin function-reference type, and kind chooses
 * which action runs against the bound receiver. Kinds 0 to 6 cast the receiver to
 * PlayerSessionController; they update session data, stop the controller, or hand ControllerTask
 * or PlayerActionTask work to the controller's thread scope. Any other kind casts the receiver to
 * the activity and starts its startup work. The remaining constructor arguments go to
 * FunctionReferenceImpl unchanged.
 */
package player.session

import com.fenrario.dortano.GoogleMainActivity
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.withUpdatedSessionData
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import sessiondata.SessionDataTransform
import startup.PostIntegrityTask
import startup.StartupTask

// Bound function reference; [kind] selects the action that is run on the bound receiver.
internal class SessionActionInvoker(
    arity: Int,
    target: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, target, owner, name, signature, flags), () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // Replaces the session item with a copy whose session data passes through
            // SessionDataTransform(11), resets the state tracker, and then launches
            // SessionUpdateTask; the cast throws if the item is not an OvpSessionItem.
            0 -> {
                val controller = receiver as PlayerSessionController
                val item = controller.sessionItem
                controller.sessionItem = (item as OvpSessionItem).withUpdatedSessionData(SessionDataTransform(11))
                controller.sessionState.tracker().reset()
                controller.coroutineScope.launch(block = SessionUpdateTask(controller))
            }

            1 -> (receiver as PlayerSessionController).stop()

            2 -> {
                val controller = receiver as PlayerSessionController
                val task = ControllerTask(controller, 17)
                controller.threadScope.postInMainThreadIfNeeded { task() }
            }

            3 -> {
                val controller = receiver as PlayerSessionController
                val task = ControllerTask(controller, 18)
                controller.threadScope.postInMainThreadIfNeeded { task() }
            }

            // This is the only branch that returns a real value: it blocks until
            // ControllerTask(16) finishes in the foreground and returns its result as an Int, and
            // a result that is not a Number throws ClassCastException.
            4 -> {
                val controller = receiver as PlayerSessionController
                val task = ControllerTask(controller, 16)
                return (controller.threadScope.runInForegroundBlocking(task) as Number).toInt()
            }

            5 -> {
                val controller = receiver as PlayerSessionController
                val notifier = controller.sessionNotifier
                val threadScope = controller.threadScope
                val task = PlayerActionTask(notifier, 7, controller)
                threadScope.postInMainThreadIfNeeded { task() }
            }

            6 -> {
                val controller = receiver as PlayerSessionController
                val task = ControllerTask(controller, 14)
                controller.threadScope.postInMainThreadIfNeeded { task() }
            }

            else -> {
                // StartupTask is launched without being awaited, so it may still be running while
                // integrity is prepared and PostIntegrityTask is launched on the same scope.
                val activity = receiver as GoogleMainActivity
                val activityScope = activity.activityScope
                activityScope.launch(block = StartupTask(activity))
                activity.integrityManager.prepare(null)
                activityScope.launch(block = PostIntegrityTask(activity))
            }
        }
        // Every branch except kind 4 ends here and returns Unit as its Any result.
        return Unit
    }
}
