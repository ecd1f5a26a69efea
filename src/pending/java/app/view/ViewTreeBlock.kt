package app.view

import android.view.View
import android.view.ViewGroup

/** Yields [view] and, for a [ViewGroup], then every view in its tree. */
class ViewTreeBlock(
    val view: View
) : suspend SequenceScope<Any?>.() -> Unit {

    override suspend fun invoke(scope: SequenceScope<Any?>) {
        // The view is always yielded before any view below it.
        scope.yield(view)
        if (view is ViewGroup) {
            scope.yieldAll(ChildViewCollectorIterator(ArrayIterator(view, 0)))
        }
    }
}
