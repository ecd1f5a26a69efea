/*
 * Wraps a plain function as a LiveData Observer and forwards each changed value to it.
 */
package com.dortano.feature.profiles.ui.avatarselector

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so two adapters around one function compare
     * equal; anything that is not both an Observer and a FunctionAdapter is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
