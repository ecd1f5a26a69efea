/*
 * A no-argument fun interface; execute runs work and returns nothing.
 */
package tasks

fun interface Task {
    fun execute()
}
