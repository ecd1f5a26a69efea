/*
 * Season download button view that, unlike the other elements, extends BaseComposeView. It holds
 * its own click handler, description, state and progress as Compose states. The setters write
 * those states and Render passes them to SeasonButton, so each call redraws it.
 */
package com.dortano.ui.core.compose.elements

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dortano.ui.core.compose.BaseComposeView

class DownloadSeasonButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseComposeView(context, attrs, defStyleAttr) {

    internal val onClick: MutableState<() -> Unit> = mutableStateOf({ })
    internal val contentDescription: MutableState<String> = mutableStateOf("")
    internal val uiState: MutableState<SeasonButtonState> = mutableStateOf(SeasonButtonState.StartResume)
    /**
     * Null until setProgress is called, and no method here sets it back to null.
     */
    internal var progress: MutableState<Float?> = mutableStateOf(null)

    fun setOnClickListener(onClick: () -> Unit) {
        this.onClick.value = onClick
    }

    /**
     * Takes a String, so Kotlin calls with a String resolve to this method rather than View's
     * CharSequence setter, and they update the Compose label.
     */
    fun setContentDescription(newContentDescription: String) {
        this.contentDescription.value = newContentDescription
    }

    fun setState(state: SeasonButtonState) {
        uiState.value = state
    }

    fun setProgress(currentProgress: Float) {
        progress.value = currentProgress
    }

    @Composable
    override fun Render() {
        SeasonButton(
            onClick = onClick.value,
            contentDescription = contentDescription.value,
            uiState = uiState.value,
            progressPercent = progress.value,
        )
    }
}
