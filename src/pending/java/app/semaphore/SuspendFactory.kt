/*
 * Ignores instance and extra, wrapping semaphore and value in d_2 with a fixed 2.
 */
package app.semaphore

import B6.d_2
import I6.f_2
import J6.e_2

class SuspendFactory(
    val semaphore: e_2,
) : (f_2?, Any?, Any?) -> d_2 {
    override fun invoke(instance: f_2?, value: Any?, extra: Any?): d_2 {
        return d_2(semaphore, 2, value)
    }
}
