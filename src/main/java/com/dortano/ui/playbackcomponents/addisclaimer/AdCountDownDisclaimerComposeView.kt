/*
 * Hosts the AdCountDownDisclaimer composable inside a classic Android view. Assigning `state`
 * writes into a Compose MutableState, so the next Render reads the new value and the disclaimer
 * recomposes without any explicit invalidate call.
 */
package com.dortano.ui.playbackcomponents.addisclaimer

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dortano.ui.core.compose.BaseComposeView
import androidx.compose.ui.Modifier

class AdCountDownDisclaimerComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseComposeView(context, attrs, defStyleAttr) {

    private val initialState = AdCountDownDisclaimerState()

    /**
     * Starts from a default-constructed state, so the view can render before any caller assigns
     * one.
     */
    private val stateHolder: MutableState<AdCountDownDisclaimerState> = mutableStateOf(initialState)

    var state: AdCountDownDisclaimerState
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    @Composable
    override fun Render() {
        AdCountDownDisclaimer(state, Modifier)
    }
}
