/*
 * Shows the skip intro or recap button only while a SkipMarkerUiState is set. The setters write
 * Compose MutableStates that Render reads, so updates recompose the button, and passing null to
 * setSkipMarkerUiState hides it.
 */
package com.dortano.ui.playbackcomponents.skipintrorecapbutton

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dortano.ui.core.compose.BaseComposeView

class SkipIntroRecapButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts as a no-op, so a tap before a listener is set is ignored.
     */
    private var onClick: MutableState<() -> Unit> = mutableStateOf(::onClickNoOp)

    private val skipMarkerUiState: MutableState<SkipMarkerUiState?> = mutableStateOf(null)

    @Composable
    override fun Render() {
        // Returns before emitting any content when the marker state is null, which is its initial
        // value, so nothing is drawn until a state arrives.
        val skipMarkerUiState = unwrapSkipMarkerUiState(this.skipMarkerUiState) ?: return
        SkipIntroRecapButtonContent(
            skipMarkerUiState = skipMarkerUiState,
            onClick = onClick.value
        )
    }

    fun setSkipMarkerUiState(newState: SkipMarkerUiState?) {
        skipMarkerUiState.value = newState
    }

    fun setOnClickListener(onClick: () -> Unit) {
        this.onClick.value = onClick
    }

    private fun unwrapSkipMarkerUiState(skipMarkerUiState: MutableState<SkipMarkerUiState?>): SkipMarkerUiState? =
        skipMarkerUiState.value

    private fun onClickNoOp() = Unit
}
