/*
 * Routes one-argument callbacks for a session controller, with the integer tag fixed at
 * construction choosing the behaviour, so one class serves several callback sites. Each branch
 * casts the argument to the type its tag expects, so a mismatched tag and payload throws
 * ClassCastException. Tag 0 only logs, tags 1 and 2 raise warnings, tags 3 and 4 forward to
 * listeners, and every other tag reports the argument as a PlaybackException.
 */
package player.session

import app.logging.logD
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.sdk.bookmark.BookmarkException
import playbackerror.PlaybackException

class BookmarkErrorHandler(val receiver: SessionControllerImpl, val tag: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (tag) {
            0 -> {
                logD(receiver.sessionTag) { "Bookmark set" }
            }

            1 -> {
                val exc = p1 as BookmarkException
                val cause = exc.cause
                // A PlaybackException cause supplies its own error code as the warning code; any
                // other cause, or a null one, falls back to BMC.
                receiver.notifyWarning(
                    if (cause is PlaybackException) cause.errorCode.toString() else "BMC",
                    "playbackStateChange bookmark failed"
                )
            }

            2 -> {
                val error = p1 as BookmarkException
                receiver.notifyWarning(
                    "BMC",
                    error.message ?: "Failed to set bookmark"
                )
            }

            3 -> {
                val breakData = p1 as AdBreakData
                logD(receiver.sessionTag) { "Empty ad break: $breakData" }
                val sessionPrecursor = receiver.sessionPrecursor
                // An empty ad break is reported as started and then at once ended, so ad listeners
                // still see a matched pair.
                sessionPrecursor.getAdListener().onAdBreakStarted(breakData)
                sessionPrecursor.getAdListener().onAdBreakEnded(breakData)
            }

            4 -> {
                val milestone = p1 as StartupMilestone
                receiver.sessionListener?.onStartupMilestone(
                    milestone.message,
                    milestone.duration
                )
            }

            else -> {
                val ex = p1 as PlaybackException
                receiver.sessionState.errorReporter().report(ex)
            }
        }
    }
}
