/*
 * A fast-forward button keeps its skip length in milliseconds and mirrors it as whole seconds into
 * its content description, using text from the injected labels. The init block applies the default
 * so the description is set from construction on.
 */
package com.dortano.player.ui.fastforwardbutton

import android.content.Context
import android.util.AttributeSet
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint(FastForwardButton::class)
public class LegacyFastForwardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_LegacyFastForwardButton(context, attrs, defStyleAttr) {

    public companion object {
        private const val DEFAULT_FAST_FORWARD_VALUE_MS: Int = 10_000
    }

    /**
     * TimeUnit truncates, so 1_500 becomes "1" and 999 becomes "0".
     */
    private fun Int.toSeconds(): String =
        TimeUnit.MILLISECONDS.toSeconds(toLong()).toString()

    @Inject
    public lateinit var labels: Labels

    public var fastForwardValueInMs: Int = DEFAULT_FAST_FORWARD_VALUE_MS
        set(value) {
            // Zero or negative values are ignored, keeping the previous value and description.
            when {
                value <= 0 -> Unit
                else -> field = value.also {
                    contentDescription = labels.getString(
                        LabelKeys.fastForwardContentDescription,
                        "NUMBER_OF_SECONDS" to it.toSeconds(),
                    )
                }
            }
        }

    init {
        fastForwardValueInMs = DEFAULT_FAST_FORWARD_VALUE_MS
    }
}
