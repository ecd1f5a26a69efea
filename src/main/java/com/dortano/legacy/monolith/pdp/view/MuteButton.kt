package com.dortano.legacy.monolith.pdp.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.fenrario.dortano.R

/** The hero trailer's sound button: shows whether the trailer's sound is off or on. */
class MuteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs) {

    init {
        background = null
        showMuted()
    }

    fun showMuted() {
        setImageResource(R.drawable.player_volume_muted)
        contentDescription = context.getString(R.string.pdp_sound_on)
    }

    fun showUnmuted() {
        setImageResource(R.drawable.player_volume)
        contentDescription = context.getString(R.string.pdp_sound_off)
    }
}
