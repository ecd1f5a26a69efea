package com.dortano.feature.profiles.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton

/**
 * A text button of the profile screens with an icon before its text.
 */
class ProfileActionButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    fun setIconPainter(@DrawableRes icon: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    /** Enabled buttons take clicks; disabled ones are dimmed. */
    fun setState(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
