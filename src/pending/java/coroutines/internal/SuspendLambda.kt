/*
 * Base for suspend lambdas built on ContinuationImpl with a fixed arity; toString uses
 * Reflection's lambda rendering only when there is no completion.
 */
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class SuspendLambda(public override val arity: Int, completion: Continuation<Any?>?) : ContinuationImpl(completion),
    FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
