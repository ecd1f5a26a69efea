/*
 * Returns the value held by an IndexedThreadLocal built with 3, cast to Random on every call.
 */
package random.source

import concurrent.IndexedThreadLocal

import java.util.Random

class RandomSource : RandomSourceBase() {

    private val delegate = IndexedThreadLocal(3)

    override fun random(): Random = delegate.get() as Random
}
