/*
 * Gives JavaScript a way to pass a program feed string to WatchNextHelper. Each call is queued on
 * one background thread, so calls from the page return at once and run one at a time in submission
 * order.
 */
package app.tvchannel

import android.content.Context
import android.webkit.JavascriptInterface
import app.homescreen.WatchNextHelper
import com.fenrario.dortano.util.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WatchNextBridge(val context: Context) {
    val executor: ExecutorService = Executors.newFixedThreadPool(1)
    val watchNextHelper = WatchNextHelper(20)

    @JavascriptInterface
    fun updateWatchNext(programFeed: String? = null) {
        try {
            // Only a failure to submit reaches the catch below; an exception thrown inside
            // onWatchNextCallback stays in the Future that submit returns.
            executor.submit { watchNextHelper.onWatchNextCallback(programFeed) }
        } catch (e: Throwable) {
            // log the calling stack frame, then rethrow
            val element = Thread.currentThread().stackTrace[2]
            Logger.error("JavascriptInterfaceHelper", "${element.className}: ${element.methodName}", e)
            throw e
        }
    }
}
