/*
 * Image view for a logo whose measured size comes entirely from a LogoSize choice, read from XML
 * or set in code. Its scale type is also taken from XML. Changing the size requests a new layout,
 * so onMeasure applies the new size's width and height.
 */
package com.dortano.ui.core.components.logo

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dortano.ui.core.Attrs
import com.dortano.ui.core.util.extensions.toPixels
import fm.LogoSize

class LogoImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    var size: LogoSize = LogoSize.M
        set(value) {
            field = value
            requestLayout()
        }

    init {
        readAttributes(context, attrs, 0)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        adjustViewBounds = false
        context.obtainStyledAttributes(attrs, Attrs.LogoImageView, defStyle, 0).run {
            // Both enums are read by ordinal, so the XML integer must be a valid index, and a
            // missing size attribute keeps the current M.
            size = LogoSize.values()[
                getInt(Attrs.size, size.ordinal)
            ]
            scaleType = ImageView.ScaleType.values()[
                getInt(Attrs.scaleType, ImageView.ScaleType.FIT_CENTER.ordinal)
            ]
            recycle()
        }
    }

    // The view always measures to the dimensions of the selected size, ignoring the specs.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = size.widthRes.toPixels(context)
        val h = size.heightRes.toPixels(context)
        setMeasuredDimension(w, h)
    }
}
