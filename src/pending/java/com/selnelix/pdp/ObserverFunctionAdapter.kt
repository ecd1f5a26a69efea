/*
 * Adapts a plain function into a lifecycle Observer and exposes that function as its delegate, so
 * equality and hashing follow the wrapped function.
 */
package com.selnelix.pdp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches by delegate, not only instances of
        // this class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals, so two adapters wrapping one
     * function count as the same key.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
