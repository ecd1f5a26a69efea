/*
 * Keeps a media-tracks button's accessibility description in step with its selected state, using
 * two label strings read once at construction from the injected Labels.
 */
package com.dortano.player.ui.mediatracksbutton

import android.content.Context
import android.util.AttributeSet
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseMediaTracksButton::class)
class LegacyMediaTracksButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_LegacyMediaTracksButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: Labels
    private val selectedDescription =
        labels[LabelKeys.playerMediaTracksSelected]
    private val unselectedDescription =
        labels[LabelKeys.playerMediaTracksUnselected]

    /**
     * A true value gives the selected label and false the unselected one; the description stays
     * null while super.setSelected runs and is set only after it returns.
     */
    override fun setSelected(selected: Boolean) {
        contentDescription = null
        super.setSelected(selected)
        contentDescription = if (selected) selectedDescription else unselectedDescription
    }
}
