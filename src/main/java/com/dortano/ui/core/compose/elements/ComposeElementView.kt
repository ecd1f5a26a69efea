package com.dortano.ui.core.compose.elements

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.dortano.ui.core.compose.BaseComposeView

/**
 * A design-system element (a button) for view layouts: its click handler, text, description,
 * enabled state and icon are Compose state, so setting them from view code recomposes [Render].
 */
abstract class ComposeElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseComposeView(context, attrs, defStyleAttr) {

    internal val onClick: MutableState<() -> Unit> = mutableStateOf({ })

    @Suppress("PropertyName")
    internal val _text: MutableState<String> = mutableStateOf("")

    internal val contentDescription: MutableState<String> = mutableStateOf("")

    internal val enabled: MutableState<Boolean> = mutableStateOf(true)

    /** The icon's drawable resource; null draws no icon. */
    internal val iconPainter: MutableState<Int?> = mutableStateOf(null)

    var modifier: Modifier by mutableStateOf(Modifier)

    var text: String
        get() = _text.value
        set(value) {
            _text.value = value
        }

    fun setOnClickListener(onClick: () -> Unit) {
        this.onClick.value = onClick
    }

    fun setContentDescription(description: String) {
        contentDescription.value = description
    }

    fun setIcon(@DrawableRes iconRes: Int?) {
        iconPainter.value = iconRes
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.enabled.value = enabled
    }
}
