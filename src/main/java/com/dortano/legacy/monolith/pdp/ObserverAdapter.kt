/*
 * Adapts a Kotlin function to an androidx Observer, passing each changed value straight to that
 * function with no filtering.
 */
package com.dortano.legacy.monolith.pdp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashing follows the wrapped function, keeping it consistent with equals for hash-based
     * lookups.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
