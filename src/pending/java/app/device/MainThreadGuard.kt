/*
 * Guards against calls made off the Android main thread. checkMainThread throws
 * WrongThreadException whenever the calling thread's looper is not the main looper, and this
 * includes threads that have no looper.
 */
package app.device

import A6.A_2
import android.os.Looper
import exception.WrongThreadException

object MainThreadGuard {

    val instance = MutexSafeExceptionHandler(A_2.c)

    fun checkMainThread() {
        val wrongContext = Looper.myLooper() != Looper.getMainLooper()
        if (wrongContext) throw WrongThreadException("WARNING! CVSDK is accessed on a wrong thread. Check the provided stacktrace for more information about offender code.")
    }
}
