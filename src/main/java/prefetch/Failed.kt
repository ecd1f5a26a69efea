/*
 * Wraps a throwable as a failed PrefetchResult. Two results are equal when their exceptions are
 * equal by the throwable's own equals.
 */
package prefetch

internal class Failed(val exception: Throwable) : PrefetchResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failed) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Failed(exception=$exception)"
    }
}
