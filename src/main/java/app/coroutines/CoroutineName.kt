/*
 * Names a coroutine with a context element stored under the companion Key, so a context holds at
 * most one name. Two instances are equal when their names are equal, and the hash comes from the
 * name alone, which keeps equals and hashCode consistent.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * User-specified name of coroutine.
 */
public class CoroutineName(
    /**
     * User-defined coroutine name.
     */
    public val name: String
) : AbstractCoroutineContextElement(Key) {
    public companion object Key : CoroutineContext.Key<CoroutineName>

    /**
     * Returns a string representation of the object.
     */
    public override fun toString(): String {
        return "CoroutineName(" + name + ')'
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CoroutineName) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return name.hashCode()
    }
}
