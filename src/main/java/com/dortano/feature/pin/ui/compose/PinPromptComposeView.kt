/*
 * Hosts a Compose pin prompt inside a regular Android view. The prompt state and the event
 * callback are each kept in a Compose MutableState, and Render reads both, so a call to setRating
 * or setOnEventListener from outside causes the content to recompose with the new value. Until a
 * listener is set, events go to a no-op handler and are dropped.
 */
package com.dortano.feature.pin.ui.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dortano.ui.core.compose.BaseComposeView
import pinprompt.PinPromptEvent
import pinprompt.PinPromptState

class PinPromptComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts with the no-op handler, so any events raised before setOnEventListener is called are
     * discarded.
     */
    internal val onEvent: MutableState<(PinPromptEvent) -> Unit> = mutableStateOf(::ignoreEvent)
    internal val state: MutableState<PinPromptState> = mutableStateOf(PinPromptState())

    @Composable
    override fun Render() {
        PinPromptContent(
            pinPromptState = state.value,
            showMeta = true,
            onEvent = onEvent.value,
        )
    }

    fun setRating(rating: String) {
        // Assigning a whole new value to the MutableState is what lets Compose know to recompose
        // Render.
        state.value = state.value.withRating(rating)
    }

    fun setOnEventListener(onEvent: (PinPromptEvent) -> Unit) {
        this.onEvent.value = onEvent
    }

    private fun ignoreEvent(event: PinPromptEvent) = Unit
}
