/*
 * Rewrites each request before passing it to the chain's b call: the URL is replaced by
 * config.manifestPatcher.resolve of the old one, and every config.requestHeaders entry is added.
 * If b throws while the thread's interrupt flag is set, the 408 reply from buildTimeoutResponse is
 * returned instead; any other error is rethrown.
 */
package app.player.settings

import T6.B_2
import T6.D_2
import T6.E
import T6.K_2
import T6.M_2
import T6.P_2
import T6.Q_2
import T6.V_2
import android.net.Uri
import app.player.events.EventBus
import app.player.events.ManifestLoadTimeEvent
import app.player.util.Diagnostics
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

class ManifestRequestInterceptor(
    val config: PlayerConfig,
    val eventSubscriptionManager: EventBus,
) : E {

    init {
        Diagnostics.register(this, null)
    }

    override fun intercept(chain: D_2): Q_2 {
        // The cast means intercept only works with a Y6.f_2 chain; any other implementation fails
        // with ClassCastException before the request is touched.
        val realChain = chain as Y6.f_2
        val manifestRequest = realChain.e
        val requestUri = Uri.parse(manifestRequest.a.i)
        val completeUrl = config.manifestPatcher.resolve(requestUri)
        val originalRequestParams = manifestRequest.a()
        val urlBuilder = B_2()
        urlBuilder.f(null, completeUrl.toString())
        originalRequestParams.a = urlBuilder.b()
        config.requestHeaders.forEach {
            originalRequestParams.a(it.key, it.value)
        }
        val adjustedRequest = OkHttp3Instrumentation.build(originalRequestParams)
        // Taken after the rewrite, so the published duration covers only the b call, whether it
        // succeeds or fails.
        val requestStartTimestamp = System.currentTimeMillis()
        return try {
            realChain.b(adjustedRequest)
        } catch (thrown: Throwable) {
            if (Thread.currentThread().isInterrupted) {
                buildTimeoutResponse(adjustedRequest)
            } else {
                throw thrown
            }
        } finally {
            // Reports how long a DASH manifest request took, also when it failed.
            if (adjustedRequest.a.f.last().endsWith(".mpd", ignoreCase = true)) {
                eventSubscriptionManager.publish(
                    ManifestLoadTimeEvent(
                        System.currentTimeMillis() - requestStartTimestamp
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Builds a 408 reply tied to the failed request, with an empty body and a Connection:
         * close header, so the connection is not kept for reuse.
         */
        @JvmStatic
        fun buildTimeoutResponse(failedRequest: M_2): Q_2 {
            val builder = P_2()
                .request(failedRequest)
                .protocol(K_2.HTTP_2)
                .code(408)
                .message("Request Timeout")
                .header("Connection", "close")
            return OkHttp3Instrumentation.body(builder, V_2.Companion.c(ByteArray(0), null)).build()
        }
    }
}
