/*
 * PlaylistItem that holds a failure Throwable and prints as Error(error=...).
 */
package prefetch

internal data class ErrorState(val error: Throwable) : PlaylistItem() {
    override fun toString(): String = "Error(error=$error)"
}
