/*
 * Wraps a button in a view whose look can switch at runtime between the Primary and SecondaryDark
 * designs. Callers set the label through a Labels lookup and pick the look with setPrimary or
 * setSecondaryDark. Both kinds of call write Compose state that Render reads, so each change
 * redraws the button. Click, enabled, description and icon come from the ButtonComposeView state.
 */
package com.dortano.ui.core.compose.elements

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import com.dortano.ui.design.components.button.PrimaryButton
import com.dortano.ui.design.components.button.SecondaryDarkButton
import com.dortano.ui.labels.Labels

class WatchListButtonComposeView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ButtonComposeView(context, attributes, defStyleAttr) {

    private var style = mutableStateOf(ButtonStyle.DEFAULT)

    /**
     * Must be assigned before setLabelString is called, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var labels: Labels

    fun setLabelString(@StringRes labelId: Int) {
        this._text.value = labels.getString(labelId)
    }

    /**
     * Updates the button style to Primary.
     */
    fun setPrimary() {
        style.value = ButtonStyle.PRIMARY
    }

    /**
     * Updates the button style to SecondaryDark.
     */
    fun setSecondaryDark() {
        style.value = ButtonStyle.SECONDARY_DARK
    }

    @Composable
    override fun Render() {
        // Reading style.value here subscribes Render to it, so a later setPrimary or
        // setSecondaryDark call recomposes the button. Any style other than PRIMARY falls through
        // to SecondaryDarkButton.
        when (style.value) {
            ButtonStyle.PRIMARY ->
                PrimaryButton(
                    onClick = onClick.value,
                    text = _text.value,
                    contentDescription = contentDescription.value,
                    modifier = modifier,
                    enabled = enabled.value,
                    iconPainter = iconPainter.value?.let { painterResource(id = it) },
                )

            else ->
                SecondaryDarkButton(
                    onClick = onClick.value,
                    text = _text.value,
                    contentDescription = contentDescription.value,
                    modifier = modifier,
                    enabled = enabled.value,
                    iconPainter = iconPainter.value?.let { painterResource(id = it) },
                )
        }
    }
}
