/*
 * Wraps a throwable as a PrefetchException. Equality and hash rest only on the wrapped error, so
 * two wrappers of the same error compare equal.
 */
package prefetch

import state.PrefetchException

class FailedError(val error: Throwable) : PrefetchException() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedError) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Failed(error=$error)"
    }
}
