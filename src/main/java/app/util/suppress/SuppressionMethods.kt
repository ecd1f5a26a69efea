/*
 * Resolves the reflective Throwable methods for adding and reading suppressed exceptions once,
 * during object initialization; each field stays null when no matching public method exists.
 */
package app.util.suppress

import java.lang.reflect.Method

internal object SuppressionMethods {

    @JvmField
    val addSuppressedMethod: Method?
    private val getSuppressedMethod: Method?

    init {
        var addSuppressed: Method? = null
        var getSuppressed: Method? = null
        val methods = Throwable::class.java.methods
        for (method in methods) {
            // The parameter check selects the single-argument overload taking exactly a Throwable,
            // while getSuppressed below matches by name alone.
            if (method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java) {
                addSuppressed = method
                break
            }
        }
        for (method in methods) {
            if (method.name == "getSuppressed") {
                getSuppressed = method
                break
            }
        }
        addSuppressedMethod = addSuppressed
        getSuppressedMethod = getSuppressed
    }
}
