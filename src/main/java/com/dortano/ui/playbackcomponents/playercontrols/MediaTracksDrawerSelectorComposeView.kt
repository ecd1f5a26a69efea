/*
 * Bridges imperative view setters to the MediaTracksDrawerSelector composable. Each setter writes
 * one Compose MutableState, and Render reads all five, so any setter call triggers recomposition
 * with the latest values. Setters can be called in any order and before the view is shown, since
 * every state has a default.
 */
package com.dortano.ui.playbackcomponents.playercontrols

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dortano.ui.core.compose.BaseComposeView

class MediaTracksDrawerSelectorComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseComposeView(context, attrs, defStyleAttr) {

    /**
     * Defaults to a no-op, so a click before setOnClickListener is called does nothing and needs
     * no null check.
     */
    private val onClick: MutableState<() -> Unit> = mutableStateOf(::onClickNoOp)

    private val enabled: MutableState<Boolean> = mutableStateOf(true)

    private val audioDescriptionBadge: MutableState<Boolean> = mutableStateOf(false)

    private val text: MutableState<String> = mutableStateOf("")

    private val contentDescription: MutableState<String> = mutableStateOf("")

    @Composable
    override fun Render() {
        // Reading each state's value here is what subscribes this composition to changes in it.
        MediaTracksDrawerSelector(
            onClick = unwrapOnClick(onClick),
            tracksCounterString = text.value,
            contentDescription = contentDescription.value,
            enabled = enabled.value,
            isAudioDescription = audioDescriptionBadge.value
        )
    }

    fun setOnClickListener(onClick: () -> Unit) {
        this.onClick.value = onClick
    }

    fun setState(isEnabled: Boolean) {
        enabled.value = isEnabled
    }

    fun setAudioDescriptionBadgeState(isEnabled: Boolean) {
        audioDescriptionBadge.value = isEnabled
    }

    fun setText(newText: String) {
        text.value = newText
    }

    fun setContentDescription(description: String) {
        contentDescription.value = description
    }

    private fun unwrapOnClick(onClickState: MutableState<() -> Unit>): () -> Unit = onClickState.value

    private fun onClickNoOp() = Unit
}
