package com.dortano.player.ui.textprogressduration

import android.content.Context
import android.util.AttributeSet
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Text view that shows the playback progress and duration.
 */
@AndroidEntryPoint(BaseTextProgressDurationView::class)
class TextProgressDurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_TextProgressDurationView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: Labels

    /**
     * Determines whether the full duration is visible.
     */
    var durationVisible = true

    // We only update the CD when more than a second has elapsed.
    var lastKnownProgress = -1L
    var lastKnownLabel = ""

    private fun buildContentDescription(progress: Long, duration: Long): String {
        // The label is rebuilt when none is cached yet, when progress moves backward, or when
        // progress is more than 1000 ms past the last rebuild.
        // After a rebuild at 5000, calls at 5500 and 6000 reuse the cached label and 6001
        // rebuilds.
        if (lastKnownLabel.isEmpty() || progress < lastKnownProgress ||
            (progress - lastKnownProgress) > 1000L
        ) {
            val progressDuration = splitDuration(progress)
            val totalDuration = splitDuration(duration)

            lastKnownProgress = progress

            // The three parts of each split fill the hours, minutes and seconds placeholders of
            // the label.
            val placeholders = arrayOf(
                "PROGRESS_HOURS" to progressDuration.first.toString(),
                "PROGRESS_MINUTES" to progressDuration.second.toString(),
                "PROGRESS_SECONDS" to progressDuration.third.toString(),
                "TOTAL_HOURS" to totalDuration.first.toString(),
                "TOTAL_MINUTES" to totalDuration.second.toString(),
                "TOTAL_SECONDS" to totalDuration.third.toString()
            )
            lastKnownLabel = labels.get(LabelKeys.CONTENT_DESCRIPTION, *placeholders)
        }
        return lastKnownLabel
    }

    /**
     * Updates the progress text to show how long the current video has been playing.
     *
     * @param progressLong the current progress.
     * @param durationLong the total duration.
     * @param shouldShowRemainingRuntime whether we should show the remaining time (true) instead of
     * the total duration (false).
     */
    fun updateProgressText(progressLong: Long, durationLong: Long, shouldShowRemainingRuntime: Boolean) {
        if (durationVisible) {
            text = if (shouldShowRemainingRuntime) {
                formatRemainingRuntime(progressLong, durationLong)
            } else {
                formatRuntime(progressLong, durationLong)
            }
            // The description always uses the total duration, even when the text shows remaining
            // time.
            contentDescription = buildContentDescription(progressLong, durationLong)
        } else {
            // With the duration hidden, the content description keeps its last value.
            text = formatProgress(progressLong)
        }
    }

    companion object
}
