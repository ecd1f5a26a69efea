/*
 * Recovery handler shaped like a Flow catch block for a flow of playout and ad-data pairs. The
 * error is logged at ERROR level under the ad manager's tag, and then the stored playout response
 * is emitted with empty ad data, so downstream continues without ads instead of failing.
 */
package player.session

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import kotlinx.coroutines.flow.FlowCollector
import app.logging.LogEntry
import app.logging.LogLevel2
import app.logging.LoggingHolder

// Flow error handler: logs the error and emits the playout response with empty ad data instead.
internal class PlayoutErrorHandler(
    private val owner: DefaultSessionAdManager,
    private val playoutResponse: PlayoutResponse,
) : suspend (FlowCollector<Pair<PlayoutResponse, AdBreakDataHolder>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<PlayoutResponse, AdBreakDataHolder>>,
        error: Throwable,
    ) {
        val tag = owner.tag
        val message = MessageSupplier(1)
        val logger = LoggingHolder.delegate
        // Logging is skipped when LoggingHolder has no delegate; the fallback below is emitted
        // either way.
        logger?.log(LogLevel2.ERROR, tag, LogEntry(error, message, 0))

        val fallback = Pair(playoutResponse, AdBreakDataHolder.empty())

        // Emitting here stands in for the failed upstream value, so collectors receive one
        // fallback pair rather than the exception.
        collector.emit(fallback)
    }

}
