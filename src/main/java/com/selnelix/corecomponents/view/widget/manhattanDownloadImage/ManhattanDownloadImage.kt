/*
 * Image view that clips its drawing to its outline and starts out non-clickable and disabled, so
 * by default it displays an image without reacting to taps.
 */
package com.selnelix.corecomponents.view.widget.manhattanDownloadImage

import android.content.Context
import android.util.AttributeSet
import com.selnelix.corecomponents.view.collections.ManhattanImageView

class ManhattanDownloadImage @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ManhattanImageView(
    context,
    attributeSet,
    defStyleAttr
) {

    init {
        clipToOutline = true
        isClickable = false
        isEnabled = false
    }

}
