package support

import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a weak record of the live instances that register themselves, with the tag each gave.
 */
object AdapterHelper {
    private val registered: MutableMap<Any, String?> = Collections.synchronizedMap(WeakHashMap())

    fun register(instance: Any, tag: String?) {
        registered[instance] = tag
    }

    /** Records [instance] with [tag], as [register] does. */
    fun log(instance: Any, tag: String?) = register(instance, tag)
}
