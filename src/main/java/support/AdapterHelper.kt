package support

import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a weak record of the live instances that register themselves, with the tag each gave, so
 * they can be listed while they are in use.
 */
object AdapterHelper {
    private val registered: MutableMap<Any, String?> = Collections.synchronizedMap(WeakHashMap())

    fun register(instance: Any, tag: String?) {
        registered[instance] = tag
    }

    fun registeredOf(type: Class<*>): List<Any> = synchronized(registered) { registered.keys.filter(type::isInstance) }
}
