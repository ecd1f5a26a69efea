package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.items.sections

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the sections an immersive highlights item is made of (title, background, buttons…):
 * each inflates its own layout into this ConstraintLayout.
 */
open class ImmersiveHighlightsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
