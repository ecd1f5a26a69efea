/*
 * A one-argument callback that ignores its Throwable and passes waiter.q to semaphore.f. Any mode
 * other than 0 first sets e_2.g on that semaphore to waiter.q.
 */
package app.semaphore

import J6.c_2
import J6.e_2

class CancelHandler(
    val semaphore: e_2,
    val waiter: c_2,
    val mode: Int,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        when (mode) {
            0 -> semaphore.f(waiter.q)
            else -> {
                e_2.g.set(semaphore, waiter.q)
                semaphore.f(waiter.q)
            }
        }
    }
}
