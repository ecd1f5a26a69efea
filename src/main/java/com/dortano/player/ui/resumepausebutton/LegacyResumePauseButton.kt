/*
 * Switches a button between a play look and a pause look, each pairing a drawable read from XML
 * attributes with a label-based accessibility description. Callers drive it through showPlayState
 * and showPauseState, and the constructor applies the play state unless showPlayOnStart is false.
 */
package com.dortano.player.ui.resumepausebutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dortano.player.ui.ResumePauseStyleable
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseResumePauseButton::class)
class LegacyResumePauseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_LegacyResumePauseButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: Labels
    private val playDescription =
        labels[LabelKeys.playerPlayButton]
    private val pauseDescription =
        labels[LabelKeys.playerPauseButton]

    private val playDrawable: Drawable?
    private val pauseDrawable: Drawable?

    init {
        val ta = context.obtainStyledAttributes(attrs, ResumePauseStyleable.attributes, 0, 0)
        playDrawable = ta.getDrawable(ResumePauseStyleable.playIcon)
        pauseDrawable = ta.getDrawable(ResumePauseStyleable.pauseIcon)
        // showPlayOnStart defaults to true, so a layout without the attribute starts in the play
        // state.
        if (ta.getBoolean(ResumePauseStyleable.showPlayOnStart, true)) {
            showPlayState()
        }
        // Recycled only after both drawables and the flag are read, since a recycled TypedArray
        // must not be queried.
        ta.recycle()
    }

    fun showPlayState() {
        setImageDrawable(playDrawable)
        contentDescription = playDescription
    }

    fun showPauseState() {
        setImageDrawable(pauseDrawable)
        contentDescription = pauseDescription
    }
}
