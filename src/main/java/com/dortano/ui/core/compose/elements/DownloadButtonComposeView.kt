/*
 * Download button view that keeps its icon, progress and loading flag in Compose state. It renders
 * DownloadButton from these plus the inherited click, text, description and enabled values.
 * Callers push a full snapshot through update, and Render reads the states so changes redraw the
 * button.
 */
package com.dortano.ui.core.compose.elements

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.testTag
import com.dortano.ui.design.components.button.DownloadButton

class DownloadButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComposeElementView(context, attrs, defStyleAttr) {

    private var iconRes: MutableState<Int?> = mutableStateOf(null)
    private var progress: MutableState<Float?> = mutableStateOf(null)
    private var loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Replaces all four values at once. Omitted progress and loading reset to null and false, so
     * update("Download", icon) after a loading call clears the earlier progress and loading flag.
     */
    fun update(
        newText: String,
        @DrawableRes newIconDraw: Int,
        newProgress: Float? = null,
        newIsLoading: Boolean = false
    ) {
        text = newText
        iconRes.value = newIconDraw
        progress.value = newProgress
        loading.value = newIsLoading
    }

    @Composable
    override fun Render() {
        DownloadButton(
            onClick = onClick.value,
            text = _text.value,
            icon = {
                iconRes.value?.let { iconRes ->
                    DownloadIcon(
                        iconRes = iconRes,
                        progress = progress.value,
                        showLoading = loading.value
                    )
                }
            },
            contentDescription = contentDescription.value,
            modifier = modifier.testTag("download-button"),
            enabled = enabled.value
        )
    }
}
