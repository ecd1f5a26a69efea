/*
 * A no-argument, no-result callback that a Kotlin lambda can implement.
 */
package callbacks

fun interface Action {
    fun run()
}
