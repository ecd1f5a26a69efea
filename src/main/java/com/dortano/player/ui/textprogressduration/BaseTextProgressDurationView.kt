package com.dortano.player.ui.textprogressduration

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The player's progress text: times in milliseconds shown as "m:ss", or "h:mm:ss" from an hour on.
 */
open class BaseTextProgressDurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Hours, minutes and seconds of [timeMs]; a negative time counts as zero. */
    protected fun splitDuration(timeMs: Long): Triple<Long, Long, Long> {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(timeMs.coerceAtLeast(0L))
        return Triple(totalSeconds / SECONDS_PER_HOUR, totalSeconds % SECONDS_PER_HOUR / SECONDS_PER_MINUTE, totalSeconds % SECONDS_PER_MINUTE)
    }

    /** "progress / duration", e.g. "1:05 / 42:00". */
    protected fun formatRuntime(progressMs: Long, durationMs: Long): String =
        "${formatTime(progressMs)}$SEPARATOR${formatTime(durationMs)}"

    /** "progress / -remaining", e.g. "1:05 / -40:55". */
    protected fun formatRemainingRuntime(progressMs: Long, durationMs: Long): String =
        "${formatTime(progressMs)}$SEPARATOR-${formatTime(durationMs - progressMs)}"

    protected fun formatProgress(progressMs: Long): String = formatTime(progressMs)

    private fun formatTime(timeMs: Long): String {
        val (hours, minutes, seconds) = splitDuration(timeMs)
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
        }
    }

    private companion object {
        const val SECONDS_PER_HOUR = 3600L
        const val SECONDS_PER_MINUTE = 60L
        const val SEPARATOR = " / "
    }
}
