package com.dortano.ui.core.util

import android.content.res.Resources
import androidx.annotation.DimenRes

object DimensionUtils {

    /**
     * The dimension in pixels: exact (fractional) when [exact], else rounded to whole pixels.
     */
    fun getDimenPx(resources: Resources, @DimenRes id: Int, exact: Boolean): Float =
        if (exact) resources.getDimension(id) else resources.getDimensionPixelSize(id).toFloat()
}
