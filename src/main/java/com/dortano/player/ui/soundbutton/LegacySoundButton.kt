/*
 * Image button that switches between an on and an off look, where each state sets a drawable read
 * from the ResumePauseStyleable attributes and a content description from Labels. Both drawables
 * are read once in the constructor, and callers then switch state with showOnState or
 * showOffState. In the layout editor the off state is shown with no description.
 */
package com.dortano.player.ui.soundbutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dortano.player.ui.ResumePauseStyleable
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseSoundButton::class)
class LegacySoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_LegacySoundButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: Labels

    /**
     * This runs during construction, so labels must already be set by then or the lateinit access
     * throws. In edit mode it is skipped and both descriptions stay null.
     */
    private val offDescription = if (isInEditMode) null else labels.get(LabelKeys.SOUND_OFF)
    private val onDescription = if (isInEditMode) null else labels.get(LabelKeys.SOUND_ON)

    private val onDrawable: Drawable?
    private val offDrawable: Drawable?

    init {
        val array = context.obtainStyledAttributes(attrs, ResumePauseStyleable.STYLEABLE, 0, 0)
        onDrawable = array.getDrawable(ResumePauseStyleable.ON_DRAWABLE)
        offDrawable = array.getDrawable(ResumePauseStyleable.OFF_DRAWABLE)
        array.recycle()

        if (isInEditMode) {
            showOffState()
        }
    }

    fun showOnState() {
        setImageDrawable(onDrawable)
        contentDescription = onDescription
    }

    fun showOffState() {
        setImageDrawable(offDrawable)
        contentDescription = offDescription
    }
}
