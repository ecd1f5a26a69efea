/*
 * Callable factory where each invocation returns a new, empty, insertion-ordered mutable map.
 */
package app.util

object LinkedHashMapFactory : () -> Map<String, String> {
    override fun invoke(): Map<String, String> = mutableMapOf()
}
