/*
 * A rewind button whose accessibility description states how many seconds it jumps back, rebuilt
 * from the injected labels whenever rewindValueInMs gets a positive value.
 */
package com.dortano.player.ui.rewindbutton

import android.content.Context
import android.util.AttributeSet
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint(BaseRewindButton::class)
class LegacyRewindButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_LegacyRewindButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: Labels

    var rewindValueInMs: Int = 10_000
        set(value) {
            // Zero or negative values are ignored, keeping both the old value and the old
            // description.
            if (value <= 0) return
            // Seconds are truncated, so 10_000 gives "10" and 1_500 gives "1".
            contentDescription = labels[LabelKeys.playerRewindButton, NUMBER_OF_SECONDS to value.formatSeconds()]
            field = value
        }

    init {
        // Reassigning the default runs the setter, so the description is set from construction on.
        rewindValueInMs = 10_000
    }

    private fun Int.formatSeconds(): String =
        TimeUnit.MILLISECONDS.toSeconds(this.toLong()).toString()

    companion object {
        private const val NUMBER_OF_SECONDS = "NUMBER_OF_SECONDS"
    }
}
