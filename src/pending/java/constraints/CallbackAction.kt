/*
 * A zero-argument callback whose work depends on action. With 0 it detaches a listener from a
 * ConstraintController's tracker. With any other value it runs a regex search of param from index
 * 0.
 */
package constraints

import kotlin.jvm.internal.Lambda
import matching.RegexHelper
import regex.RegexWrapper

class CallbackAction(
    @JvmField
    val parent: Any,
    @JvmField
    val action: Int,
    @JvmField
    val param: Any
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                val tracker = (parent as ConstraintController).tracker
                val listener = param as ConditionalEmitter
                // Under the tracker lock, tracking stops only if this call really removed the
                // listener and no listeners remain. A repeated removal therefore never stops the
                // tracker again.
                synchronized(tracker.lock) {
                    val shouldStopTracking =
                        tracker.listeners.remove(listener) && tracker.listeners.isEmpty()
                    if (shouldStopTracking) {
                        tracker.stopTracking()
                    }
                }
                Unit
            }

            else -> {
                val regex = parent as RegexWrapper
                val input = param as String
                RegexHelper.find(regex.pattern.matcher(input), 0, input)
            }
        }
    }
}
