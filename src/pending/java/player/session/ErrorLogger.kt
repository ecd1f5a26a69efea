/*
 * Handles a failed session precursor: it logs the PlaybackException at error level, dispatches an
 * ErrorState carrying it, then aborts the precursor with the same error. Logging is skipped when
 * no logger is installed, but dispatch and abort still run.
 */
package player.session

import app.logging.LogEntry
import app.logging.LogLevel
import app.logging.LoggingHolder
import playbackerror.PlaybackException
import prefetch.ErrorState

class ErrorLogger(val receiver: PrecursorSession) : (PlaybackException) -> Unit {
    override fun invoke(error: PlaybackException) {
        val tag = receiver.tag
        val message = { "Session precursor failed" }
        LoggingHolder.logger?.log(LogLevel.ERROR, tag, LogEntry(error, message, 0))
        receiver.precursorResponseDispatcher2.dispatch(ErrorState(error))
        receiver.abort(error)
    }
}
